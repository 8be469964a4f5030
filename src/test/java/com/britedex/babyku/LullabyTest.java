/*
 * Drives hongshuiactivity and hongshui_shoucangactivity and checks them against the two singletons
 * behind them: appmusicmanager returns tracks by type, and appshoucangmanager holds the
 * favourites. Rows are read through AppTestSupport.row, which lays the list out first. Favourites
 * are cleared before each test and can be filled before a page starts, so the page reads them at
 * creation.
 */
package com.britedex.babyku;

import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.appmusicmanager;
import com.britedex.babyku.model.appshoucangmanager;
import com.britedex.babyku.model.musicmodel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lullaby list, favourites and the two stores behind them. */
@RunWith(RobolectricTestRunner.class)
public class LullabyTest {

    @Before
    public void reset() {
        // Favourites survive between tests in the singleton, so they are cleared here.
        resetStores();
    }

    private static RecyclerView list(android.app.Activity page) {
        return page.findViewById(R.id.music_recycler_view);
    }

    @Test
    public void listShowsFifteenTracksAndTheFiltersNarrowIt() {
        hongshuiactivity page = launch(hongshuiactivity.class, null);
        // Unfiltered, the list has 15 rows; the two filters give 8 and 7, which add up to the full
        // 15.
        assertEquals(15, list(page).getAdapter().getItemCount());
        assertEquals("古典轻音乐", ((TextView) row(list(page), 0, R.id.title_textview)).getText().toString());

        click(page, R.id.qingbut);
        assertEquals(8, list(page).getAdapter().getItemCount());
        click(page, R.id.baibut);
        assertEquals(7, list(page).getAdapter().getItemCount());
        // After the baibut filter, row 0 is a different track from the first row of the unfiltered
        // list.
        assertEquals("河水流向远方", ((TextView) row(list(page), 0, R.id.title_textview)).getText().toString());
    }

    @Test
    public void optionButtonAddsTheShownTrackToFavourites() {
        hongshuiactivity page = launch(hongshuiactivity.class, null);
        // The filter comes first, so row 1 is a track of that group; the track added must be the
        // one shown, with its own raw id.
        click(page, R.id.baibut);
        row(list(page), 1, R.id.option_button).performClick();

        List<musicmodel> favourites = appshoucangmanager.getInstance().getMusicList();
        assertEquals(1, favourites.size());
        assertEquals("泉水叮咚", favourites.get(0).getName());
        assertEquals(R.raw.bai6, favourites.get(0).getItem());
        assertEquals("添加到收藏夹完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOpensThePlayerWithTheRawTrackAndButtonsNavigate() {
        hongshuiactivity page = launch(hongshuiactivity.class, null);
        // Row 2 of the unfiltered list is played: the player gets "frompage" set to "music" and
        // the raw id of that row.
        row(list(page), 2, R.id.play_button).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(musicplayactivity.class.getName(), play.getComponent().getClassName());
        assertEquals("music", play.getStringExtra("frompage"));
        assertEquals(R.raw.qing4, play.getIntExtra("music_file", -1));

        // next() takes each started intent off the list, so each check sees only the page that the
        // click before it opened.
        click(page, R.id.hongshoucang);
        assertEquals(hongshui_shoucangactivity.class.getName(), next(page));
        click(page, R.id.navbar_jilu_llbut);
        assertEquals(kujiluactivity.class.getName(), next(page));
    }

    @Test
    public void favouritesListPlaysAndRemovesTracks() {
        // Added before launch in this order, and the page shows them in the same order.
        appshoucangmanager.getInstance().addMusic(new musicmodel("远处鸟鸣", R.raw.bai2, "bai", true));
        appshoucangmanager.getInstance().addMusic(new musicmodel("雨中钢琴", R.raw.bai5, "bai", true));
        hongshui_shoucangactivity page = launch(hongshui_shoucangactivity.class, null);
        assertEquals("雨中钢琴", ((TextView) row(list(page), 1, R.id.shoucang_title_textview)).getText().toString());

        row(list(page), 1, R.id.shoucang_play_button).performClick();
        assertEquals(R.raw.bai5, shadowOf(page).getNextStartedActivity().getIntExtra("music_file", -1));

        // Removing row 0 changes both the store and the adapter, and the row that was second moves
        // up.
        row(list(page), 0, R.id.shoucang_remove_button).performClick();
        assertEquals(1, list(page).getAdapter().getItemCount());
        assertEquals("雨中钢琴", appshoucangmanager.getInstance().getMusicList().get(0).getName());
        assertEquals("雨中钢琴", ((TextView) row(list(page), 0, R.id.shoucang_title_textview)).getText().toString());

        click(page, R.id.fanhuibut);
        // fanhuibut finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void favouritesKeepTheFirstTrackOfAName() {
        appshoucangmanager favourites = appshoucangmanager.getInstance();
        // A second track with the same name is dropped even with another raw id and flag, so the
        // first one stays.
        favourites.addMusic(new musicmodel("蛙声一片", R.raw.bai7, "bai", true));
        favourites.addMusic(new musicmodel("蛙声一片", R.raw.bai8, "bai", false));
        assertEquals(1, favourites.getMusicList().size());
        assertEquals(R.raw.bai7, favourites.getMusicList().get(0).getItem());
    }

    @Test
    public void unknownTypeFindsNoTrack() {
        // An unknown type gives an empty list, not null.
        assertTrue(appmusicmanager.getInstance().getMusicByType("rock").isEmpty());
    }
}
