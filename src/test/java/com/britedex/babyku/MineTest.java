/*
 * Checks the mine page and the pages it opens. Each row of the mine page starts its page, and the
 * about page shows three string resources. Feedback shows a toast and clears the field, and a
 * touch outside the field hides the keyboard. The privacy and agreement pages show their text and
 * close on their back button. Pages are started directly with launch, except in the rows test,
 * which only reads the intents.
 */
package com.britedex.babyku;

import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.britedex.myutil.common.wode_xieyiactivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine page, about, feedback, privacy and agreement. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void reset() {
        // Clears the singleton stores, so each test starts empty.
        resetStores();
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirPages() {
        kuwodeactivity mine = launch(kuwodeactivity.class, null);
        // Rows and expected pages are paired by index.
        int[] rows = {R.id.view_yinsi, R.id.view_xieyi, R.id.view_fankui, R.id.nav_hongshui, R.id.view_about};
        Class<?>[] pages = {appyinsipage.class, wode_xieyiactivity.class, kufankuiactivity.class, hongshuiactivity.class,
                kuaboutactivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            // next() takes the intent off the list, so each check sees only the page this click
            // opened.
            assertEquals(pages[i].getName(), next(mine));
        }
        // After the loop the mine page is finishing, so at least one of these clicks also closes
        // it.
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aboutShowsTitleIntroductionAndFilingAndGoesBack() {
        kuaboutactivity about = launch(kuaboutactivity.class, null);
        // Compared with getString, so the check does not depend on the text of the resources.
        assertEquals(about.getString(R.string.funanbeikujilupian), text(about, R.id.about_title));
        assertEquals(about.getString(R.string.yingyongjianjie), text(about, R.id.about_content));
        assertEquals(about.getString(R.string.beiananhao), text(about, R.id.yinghuo_beian));
        click(about, R.id.fanhui1);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsSentAndTheFieldCleared() {
        kufankuiactivity feedback = launch(kufankuiactivity.class, null);
        ((EditText) feedback.findViewById(R.id.fankuinotxt)).setText("很好用");
        // shenqing sends the feedback, and the field is emptied afterwards.
        click(feedback, R.id.shenqing);
        assertEquals("您的反馈已经发送！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(feedback, R.id.fankuinotxt));
    }

    @Test
    public void touchOutsideTheFieldHidesTheKeyboard() {
        kufankuiactivity feedback = launch(kufankuiactivity.class, null);
        EditText field = feedback.findViewById(R.id.fankuinotxt);
        // Focus and a visible keyboard are set up by hand, so the touch is the only thing that can
        // hide it.
        shadowOf(feedback).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) feedback.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        long now = SystemClock.uptimeMillis();
        // The root of the page's own layout, the first child of the content frame, gets the touch,
        // as a tap on the background would.
        ViewGroup root = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        // ACTION_DOWN at (1, 1), near the top-left corner.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void privacyPageLoadsTheBundledText() throws Exception {
        appyinsipage privacy = launch(appyinsipage.class, null);
        // The URL the web view loaded last is read from its shadow.
        String url = shadowOf((WebView) privacy.findViewById(R.id.wode_yunsi_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        // The path after the prefix is the asset name, opened from the page's assets; the file
        // must contain the privacy heading.
        try (InputStream page = privacy.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
        // fanhui finishes the page.
        click(privacy, R.id.fanhui);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreementPageShowsItsTextAndGoesBack() {
        wode_xieyiactivity agreement = launch(wode_xieyiactivity.class, null);
        ViewGroup root = (ViewGroup) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
        // Relies on the layout shape: the root's second child is a group whose first child holds
        // the agreement text, so changing the layout breaks this lookup.
        TextView text = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("用户协议"));
        click(agreement, R.id.fanhui);
        assertTrue(agreement.isFinishing());
    }
}
