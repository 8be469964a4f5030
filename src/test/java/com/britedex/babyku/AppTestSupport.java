/*
 * Static helpers that the screen tests share: clearing the app's singleton stores, starting pages
 * through the full Robolectric lifecycle, and running the main looper. They also read back started
 * intents, requested permissions, dialogs and backgrounds. The media helpers register durations
 * for ShadowMediaPlayer, and a MediaRecorder shadow lets a test make stop() fail.
 */
package com.britedex.babyku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.appshoucangmanager;
import com.britedex.babyku.model.kuPreferencesManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** Shared steps of the screen tests: start a page as the app does, idle, read what it started. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The app's singletons outlive a test's application: each test starts from empty stores. */
    static void resetStores() {
        // Dropping the instance makes the next getInstance build a store for the current test's
        // application; the favourites list is emptied in place because the same manager is kept.
        kuPreferencesManager.instance = null;
        appshoucangmanager.getInstance().getMusicList().clear();
    }

    static <T extends Activity> T launch(Class<T> page, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the page is on screen as
        // it would be after a real start.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static Intent intentFor(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock; idleFor moves
        // the clock, so delayed tasks such as timers fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void grant(String... permissions) {
        // Granted on the application, so the pages' permission checks pass and no request dialog
        // appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The class name of the page the activity started last, or null. */
    static String next(Activity activity) {
        // The intent is taken off Robolectric's list, so asking again without a new start gives
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void click(Activity activity, int id) {
        // performClick calls the click listener at once, on this thread.
        activity.findViewById(id).performClick();
    }

    static int backgroundOf(View view) {
        // Returns the drawable resource id the background was created from, to compare with
        // R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static View row(RecyclerView list, int position, int id) {
        // Idling first lets the RecyclerView lay out; a position with no holder yet gives null
        // here, and the next call throws.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Clicks the positive button of the dialog on screen. */
    static void acceptDialog() {
        // The latest dialog must be an androidx AlertDialog for the cast to hold; idling after the
        // click runs whatever the button posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String[] requestedPermissions(Activity activity) {
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    static void registerMedia(String source, int durationMillis) {
        // ShadowMediaPlayer only prepares sources it has info for; the second argument, 0, is the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMillis, 0));
    }

    static void registerTrack(int rawId, int durationMillis) {
        registerMedia("android.resource://com.britedex.babyku/" + rawId, durationMillis);
    }

    /** The recorder as devices have it: stop() before any audio was written throws. */
    @Implements(MediaRecorder.class)
    public static class ShadowEarlyStopRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }
}
