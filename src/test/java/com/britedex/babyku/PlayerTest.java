/*
 * Drives musicplayactivity for a raw resource track (frompage "music" with music_file) and for a
 * recording file (frompage "jilu" with audioFilePath). Durations come from registerTrack or
 * registerMedia, time is advanced with idleFor, and the play and repeat states are read from the
 * buttons' background drawables.
 */
package com.britedex.babyku;

import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player for a built-in track and for a recording file. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void reset() {
        resetStores();
    }

    private static String text(musicplayactivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rawTrackPlaysPausesAndStopsAtItsEndWithRepeatOff() {
        // 125000 ms is 125 s, that is 2 min 5 s, shown as 02:05.
        registerTrack(R.raw.qing2, 125000);
        musicplayactivity page = launch(musicplayactivity.class,
                intentFor(musicplayactivity.class).putExtra("frompage", "music").putExtra("music_file", R.raw.qing2));
        assertEquals("02:05", text(page, R.id.total_time));
        // The track plays at once: shown as playing, its seek bar moving, and the first tap pauses it.
        assertEquals(R.drawable.yinlestop, backgroundOf(page.findViewById(R.id.play_button)));
        // One simulated second of playback moves the seek bar off zero.
        idleFor(1000);
        assertTrue(((SeekBar) page.findViewById(R.id.seek_bar)).getProgress() > 0);
        click(page, R.id.play_button);
        assertEquals(R.drawable.yinleplay, backgroundOf(page.findViewById(R.id.play_button)));

        // The click switches the repeat icon to xunhuan_chu2, and with that state the track is
        // expected to stop at its end.
        click(page, R.id.repeat_button);
        assertEquals(R.drawable.xunhuan_chu2, backgroundOf(page.findViewById(R.id.repeat_button)));
        click(page, R.id.play_button);
        assertEquals(R.drawable.yinlestop, backgroundOf(page.findViewById(R.id.play_button)));
        // Paused at about 1 s, the track has about 124 s left, so 126 s runs past its end; the
        // button returns to play and the current time to 00:00.
        idleFor(126000);
        assertEquals(R.drawable.yinleplay, backgroundOf(page.findViewById(R.id.play_button)));
        assertEquals("00:00", text(page, R.id.current_time));

        click(page, R.id.fanhui_song_but);
        assertTrue(page.isFinishing());
    }

    @Test
    public void trackThatCannotBeOpenedLeavesAPageWhoseButtonsStillAnswer() {
        // No music_file extra, so there is no track to open; the clicks below must still work
        // without throwing.
        musicplayactivity page = launch(musicplayactivity.class, intentFor(musicplayactivity.class).putExtra("frompage", "music"));
        click(page, R.id.play_button);
        click(page, R.id.repeat_button);
        assertEquals(R.drawable.xunhuan_chu2, backgroundOf(page.findViewById(R.id.repeat_button)));
        click(page, R.id.fanhui_song_but);
        assertTrue(page.isFinishing());
    }

    @Test
    public void recordingFilePlaysAndStopsAtItsEnd() {
        String path = "/sdcard/Music/audio_1.3gp";
        // 3000 ms gives 00:03 and a seek bar max of 3000, so progress is kept in milliseconds.
        registerMedia(path, 3000);
        musicplayactivity page = launch(musicplayactivity.class,
                intentFor(musicplayactivity.class).putExtra("frompage", "jilu").putExtra("audioFilePath", path));
        assertEquals("00:03", text(page, R.id.total_time));
        assertEquals(3000, ((SeekBar) page.findViewById(R.id.seek_bar)).getMax());

        click(page, R.id.repeat_button);
        click(page, R.id.play_button);
        // 3500 ms passes the 3000 ms end, with repeat switched as in the raw-track test.
        idleFor(3500);
        assertEquals(R.drawable.yinleplay, backgroundOf(page.findViewById(R.id.play_button)));
        assertEquals("00:00", text(page, R.id.current_time));
    }
}
