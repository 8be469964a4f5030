/*
 * Checks the record-and-analyse cycle of MainActivity. The start button begins a recording and a
 * timer counts seconds. Stopping opens mianresultactivity with a volume and a mean magnitude taken
 * from the samples. The tests cover a stop between 10 and 20 seconds, the stop the page makes
 * itself at 20 seconds, a stop that comes too early, a stop that throws, and leaving the page
 * while it records. The controller is kept so the lifecycle can be driven by hand.
 */
package com.britedex.babyku;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Cry "translation" and the gender toggle on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        resetStores();
        // setup() brings the page to resumed; the controller is kept for pause, stop and restart
        // later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Stands for the microphone: 16-bit samples 200, -200, 200, -200 where the recorder writes. */
    private void microphoneWrites() throws IOException {
        byte[] pcm = {(byte) 0xC8, 0, 0x38, (byte) 0xFF, (byte) 0xC8, 0, 0x38, (byte) 0xFF};
        // Written before the start click, under recording.wav in the external cache directory, so
        // the analysis after stop has these samples to read.
        Files.write(new File(main.getExternalCacheDir(), "recording.wav").toPath(), pcm);
    }

    private void startRecording() throws IOException {
        // Both permissions are granted first, so the start click records instead of opening the
        // permission dialog.
        grant(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        microphoneWrites();
        click(main, R.id.shouyinstart_but_id);
    }

    @Test
    public void twelveSecondRecordingOpensResultWithRmsVolumeAndMeanMagnitude() throws IOException {
        startRecording();
        // While recording, the button shows the stop drawable.
        assertEquals(R.drawable.stop, backgroundOf(main.findViewById(R.id.shouyinstart_but_id)));
        idleFor(12000);
        // After 12 s of clock the text reads 13, so the shown count runs one ahead of the seconds
        // idled.
        assertEquals("计时: 13秒", ((TextView) main.findViewById(R.id.shouyintishi_text_id)).getText().toString());

        click(main, R.id.shouyinstart_but_id);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(mianresultactivity.class.getName(), result.getComponent().getClassName());
        // The RMS of four samples of size 200 is sqrt(4 · 200² / 4) = 200. Samples are divided by
        // 32768, so the mean magnitude 2a is 400 / 32768, about 0.0122.
        assertEquals(200.0, result.getDoubleExtra("volume", 0), 1e-9);
        // realForward of a, -a, a, -a gives bins 4a and 0, so the mean magnitude is 2a.
        assertEquals(2 * 200 / 32768.0, result.getDoubleExtra("averageFrequency", 0), 1e-12);
        // Stopping restores the start drawable.
        assertEquals(R.drawable.start, backgroundOf(main.findViewById(R.id.shouyinstart_but_id)));
    }

    @Test
    public void recordingStopsItselfAfterTwentySeconds() throws IOException {
        startRecording();
        // At 20 s the page stops on its own, opens the result page and puts the hint text back.
        idleFor(20000);
        assertEquals(mianresultactivity.class.getName(), next(main));
        assertEquals("点击开始收音", ((TextView) main.findViewById(R.id.shouyintishi_text_id)).getText().toString());
    }

    @Test
    public void recordingUnderTenTicksOnlyAsksForTenToTwentySeconds() throws IOException {
        startRecording();
        // Three seconds is under the ten the page needs, so the stop click opens nothing and only
        // shows the toast.
        idleFor(3000);
        click(main, R.id.shouyinstart_but_id);
        assertNull(next(main));
        assertEquals("请将收音时间控制在10-20秒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowEarlyStopRecorder.class)
    public void stopRightAfterStartOnlyAsksForTenToTwentySeconds() throws IOException {
        // With ShadowEarlyStopRecorder, stop() throws; the page must catch it, show the same toast
        // and reset the button.
        startRecording();
        click(main, R.id.shouyinstart_but_id);
        assertEquals("请将收音时间控制在10-20秒", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.start, backgroundOf(main.findViewById(R.id.shouyinstart_but_id)));
    }

    @Test
    public void comingBackFromAnotherPageEndsTheRecordingLeftRunning() throws IOException {
        startRecording();
        // The private recorder field is read before leaving, so its state can be checked after the
        // return.
        MediaRecorder recorder = ReflectionHelpers.getField(main, "recorder");
        click(main, R.id.a_nav_mine_but_id);
        assertEquals(kuwodeactivity.class.getName(), next(main));
        // Pause and stop stand for the page going to the background after the mine button, and 3 s
        // pass before it comes back.
        controller.pause().stop();
        idleFor(3000);
        controller.restart().resume();
        // On return, the recorder that was left running is released and the button is reset.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(R.drawable.start, backgroundOf(main.findViewById(R.id.shouyinstart_but_id)));
        // 20 more seconds start no result page, so the page's own 20-second stop no longer fires.
        idleFor(20000);
        assertNull(next(main));
    }

    @Test
    public void withoutPermissionsTheDialogRequestsMicrophoneAndStorage() {
        // No permissions are granted, so the click opens a dialog; accepting it requests
        // microphone and storage, in that order.
        click(main, R.id.shouyinstart_but_id);
        acceptDialog();
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, requestedPermissions(main));
    }

    @Test
    public void genderButtonFlipsBetweenMaleAndFemale() {
        // Each click flips the background, to female and then back to male.
        click(main, R.id.biebut);
        assertEquals(R.drawable.female, backgroundOf(main.findViewById(R.id.biebut)));
        click(main, R.id.biebut);
        assertEquals(R.drawable.male, backgroundOf(main.findViewById(R.id.biebut)));
    }
}
