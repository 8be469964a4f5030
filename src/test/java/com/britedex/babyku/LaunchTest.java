/*
 * Walks the launch path under Robolectric. The splash page shows one view in its container, and a
 * click on it starts the logo page. The logo page then starts MainActivity after a delay. Each
 * step starts the next page with the intent the previous page sent, so each page gets exactly the
 * intent the app built.
 */
package com.britedex.babyku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: splash page, its ad closed, the logo page, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static <T extends Activity> T show(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        // Prints each screen reached, so the console shows how far the walk got when a step fails.
        System.out.println("screen: " + activity.getClass().getName());
        return activity;
    }

    @Test
    public void splashAdCloseLeadsToLogoPageThenMainScreen() {
        babykaipage splash = show(babykaipage.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // One child after idling: the splash ad view has been added.
        assertEquals(1, splash.mSplashContainer.getChildCount());

        // Clicking that view stands for closing the ad, and it must start the logo page.
        splash.mSplashContainer.getChildAt(0).performClick();
        Intent toLogo = shadowOf(splash).getNextStartedActivity();
        assertEquals(babylogopage.class.getName(), toLogo.getComponent().getClassName());

        babylogopage logo = show(babylogopage.class, toLogo);
        assertEquals(logo.getString(R.string.bkapp_name), ((TextView) logo.findViewById(R.id.app_name)).getText().toString());
        // 4000 ms of clock must cover the logo page's delay; a longer delay leaves no started
        // intent, and the next assertion fails on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent toMain = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        show(MainActivity.class, toMain);
    }
}
