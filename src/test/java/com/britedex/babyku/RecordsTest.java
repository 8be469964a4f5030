/*
 * Covers recording on jilu_luyinactivity, naming on jilu_luyinnameactivity and the lists on
 * kujiluactivity. Recording yields a .3gp path that the name page receives with a timestamp;
 * saving a title stores an AudioFileModel list under the "luyin" key of kuPreferencesManager,
 * which the records page reads back alongside the photo folder. Some tests read the private fields
 * recorder, player and audioFilePath by reflection, so renaming them breaks those tests, and a
 * recorded path gets a duration from registerMedia before it is previewed.
 */
package com.britedex.babyku;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.AudioFileModel;
import com.britedex.babyku.model.kuPreferencesManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The records page, recording rows, recording, and naming a recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void reset() {
        resetStores();
    }

    private static String status(jilu_luyinactivity page) {
        return ((TextView) page.findViewById(R.id.statusTextView)).getText().toString();
    }

    @Test
    public void recordStopPreviewAndSaveHandOnThePathAndDate() {
        grant(RECORD_AUDIO);
        jilu_luyinactivity page = launch(jilu_luyinactivity.class, null);
        // Save stays hidden until a recording has been stopped.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.save_button).getVisibility());

        // The same button starts and stops: the first click shows the recording status and ic_rec
        // background, the second ends it and reveals save.
        click(page, R.id.recordButton);
        assertEquals("录音中", status(page));
        assertEquals(R.drawable.ic_rec, backgroundOf(page.findViewById(R.id.recordButton)));
        click(page, R.id.recordButton);
        assertEquals("录音结束", status(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.save_button).getVisibility());

        click(page, R.id.save_button);
        Intent name = shadowOf(page).getNextStartedActivity();
        assertEquals(jilu_luyinnameactivity.class.getName(), name.getComponent().getClassName());
        String path = name.getStringExtra("audioFilePath");
        String music = page.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        // The path must lie in the app's Music external files directory, start with audio_ and end
        // with .3gp; on failure the message shows the actual path.
        assertTrue(path, path.startsWith(music + "/audio_") && path.endsWith(".3gp"));
        // Four-digit year, then two-digit month, day, hour, minute and second.
        assertTrue(name.getStringExtra("fileDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The preview needs a registered duration; 2500 ms of idling runs past its 2000 ms end, so
        // the status changes to the finished text.
        registerMedia(path, 2000);
        click(page, R.id.play_button);
        assertEquals("试听中...", status(page));
        idleFor(2500);
        assertEquals("试听结束", status(page));
    }

    @Test
    @Config(shadows = ShadowEarlyStopRecorder.class)
    public void stopRightAfterStartLeavesNothingToPlay() {
        grant(RECORD_AUDIO);
        jilu_luyinactivity page = launch(jilu_luyinactivity.class, null);
        click(page, R.id.recordButton);
        click(page, R.id.recordButton);
        assertEquals("录音结束", status(page));
        click(page, R.id.play_button);
        // The status reads as finished, yet play answers with the same toast as before any
        // recording.
        assertEquals("还没有录音哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingThePageReleasesTheRecorderAndThePreview() {
        grant(RECORD_AUDIO);
        ActivityController<jilu_luyinactivity> recording = Robolectric.buildActivity(jilu_luyinactivity.class).setup();
        click(recording.get(), R.id.recordButton);
        MediaRecorder recorder = ReflectionHelpers.getField(recording.get(), "recorder");
        recording.pause().stop().destroy();
        // Destroying mid-recording must leave the recorder released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        ActivityController<jilu_luyinactivity> previewing = Robolectric.buildActivity(jilu_luyinactivity.class).setup();
        click(previewing.get(), R.id.recordButton);
        click(previewing.get(), R.id.recordButton);
        // The path is read from the activity so the preview file can be given a 2000 ms duration.
        registerMedia(ReflectionHelpers.getField(previewing.get(), "audioFilePath"), 2000);
        click(previewing.get(), R.id.play_button);
        MediaPlayer player = ReflectionHelpers.getField(previewing.get(), "player");
        previewing.pause().stop().destroy();
        // END is the shadow player's state after release, so teardown mid-preview must release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playOrSaveBeforeRecordingOnlyTellsThereIsNone() {
        jilu_luyinactivity page = launch(jilu_luyinactivity.class, null);
        // Nothing is recorded and no permission granted, so save must start no activity.
        click(page, R.id.save_button);
        assertNull(next(page));
        assertEquals("还没有录音哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsTheDialogRequestsThem() {
        jilu_luyinactivity page = launch(jilu_luyinactivity.class, null);
        click(page, R.id.recordButton);
        acceptDialog();
        // assertArrayEquals is order-sensitive: the request must list these three in exactly this
        // order.
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_MEDIA_AUDIO}, requestedPermissions(page));
    }

    @Test
    public void namedRecordingIsSavedAndListedOnTheRecordsPage() {
        Intent intent = intentFor(jilu_luyinnameactivity.class)
                .putExtra("audioFilePath", "/music/audio_1.3gp").putExtra("fileDate", "2026-12-17 10:00:00");
        jilu_luyinnameactivity page = launch(jilu_luyinnameactivity.class, intent);
        ((EditText) page.findViewById(R.id.biaoti)).setText("  ");
        click(page, R.id.savebutton);
        assertEquals("标题还没写哦！", ShadowToast.getTextOfLatestToast());
        assertNull(next(page));

        ((EditText) page.findViewById(R.id.biaoti)).setText(" 宝宝饿了 ");
        // The padded title is saved trimmed and the page moves on to the records page.
        click(page, R.id.savebutton);
        assertEquals(kujiluactivity.class.getName(), next(page));
        // Exactly one stored entry, with path and date copied unchanged from the intent extras.
        List<AudioFileModel> saved = kuPreferencesManager.getInstance(page).getluyinjson("luyin");
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("/music/audio_1.3gp", "宝宝饿了", "2026-12-17 10:00:00"),
                Arrays.asList(saved.get(0).getFilePath(), saved.get(0).getFileName(), saved.get(0).getFileDate()));

        kujiluactivity records = launch(kujiluactivity.class, null);
        RecyclerView list = records.findViewById(R.id.luyinnamerecyclerview);
        // The records page reads the same stored list, so the saved title appears in row 0.
        assertEquals("宝宝饿了", ((TextView) row(list, 0, R.id.titleTextView)).getText().toString());
    }

    @Test
    public void recordingRowPlaysTheFileAndDeleteRemovesTheRow() {
        // Two entries seeded straight into the store; rows follow the list order.
        kuPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).saveluyinjson("luyin", Arrays.asList(
                new AudioFileModel("/music/a.3gp", "a", "d1"), new AudioFileModel("/music/b.3gp", "b", "d2")));
        kujiluactivity page = launch(kujiluactivity.class, null);
        RecyclerView list = page.findViewById(R.id.luyinnamerecyclerview);

        // Row 1 is b: the player opens with frompage jilu and that row's path.
        row(list, 1, R.id.playButton).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(musicplayactivity.class.getName(), play.getComponent().getClassName());
        assertEquals("jilu", play.getStringExtra("frompage"));
        assertEquals("/music/b.3gp", play.getStringExtra("audioFilePath"));

        // Deleting row 0 removes a from the adapter at once, leaving b as the first row.
        row(list, 0, R.id.deleteButton).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("b", ((TextView) row(list, 0, R.id.titleTextView)).getText().toString());
    }

    @Test
    public void recordsPageListsPhotosInThreeColumnsAndOpensTheRecorders() throws Exception {
        // After resetStores the recordings list is empty.
        assertTrue(kuPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getluyinjson("luyin").isEmpty());
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MyAppFolder");
        folder.mkdirs();
        for (String name : new String[]{"photo_1.jpg", "photo_2.jpg"}) {
            // Empty files suffice: only the count of listed photo files is checked.
            new File(folder, name).createNewFile();
        }
        kujiluactivity page = launch(kujiluactivity.class, null);
        RecyclerView photos = page.findViewById(R.id.photoRecyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());

        // Each button opens a different page, read back with next.
        click(page, R.id.buttonluyinset);
        assertEquals(jilu_luyinactivity.class.getName(), next(page));
        click(page, R.id.beginpaizhao);
        assertEquals(jilu_paizhaoactivity.class.getName(), next(page));
        click(page, R.id.navwo);
        assertEquals(kuwodeactivity.class.getName(), next(page));
    }
}
