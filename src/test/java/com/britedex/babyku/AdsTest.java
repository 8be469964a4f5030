/*
 * Drives kuwodeactivity and MainActivity under Robolectric and checks the ad gates through the
 * values they leave in kuPreferencesManager: banner and full-screen counts, and per-day splash
 * counts and times. The gate methods are also called directly on a page that was only created,
 * with keys set beforehand to pick each case. The date and number helpers of the base page are
 * checked with fixed inputs, including the inputs each one refuses.
 */
package com.britedex.babyku;

import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.britedex.babyku.model.kuPreferencesManager;
import com.britedex.myutil.common.yinghuobaseactivity;

import java.time.format.DateTimeParseException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Banner and full-screen ads, the base page's ad gates and date and number helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private kuwodeactivity page;
    private kuPreferencesManager prefs;

    @Before
    public void createPage() {
        resetStores();
        // Only create() runs here, so this page serves for calling helpers and reading the store;
        // the tests that need a shown screen launch their own page.
        page = Robolectric.buildActivity(kuwodeactivity.class).create().get();
        prefs = kuPreferencesManager.getInstance(page);
    }

    /**
     * Tells that an ad loaded by finding InsertScreen's log line, because the ad itself cannot be
     * observed here; the tag and message must match InsertScreen's strings.
     */
    private static boolean fullScreenAdShown() {
        return ShadowLog.getLogsForTag("log InsertScreen").stream().anyMatch(log -> log.msg.equals("load success!"));
    }

    /**
     * xxhdpi gives a density of 3, so a width set in pixels where dp were meant would not equal
     * the screen width.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerIsRenderedIntoTheScreenUntilTheGapRefusesIt() {
        for (int shown = 0; shown < 2; shown++) {
            kuwodeactivity mine = launch(kuwodeactivity.class, null);
            idle();
            FrameLayout banner = mine.findViewById(R.id.frame_banner);
            assertEquals(1, banner.getChildCount());
            // requested in dp, so as wide as the screen
            assertEquals(mine.getResources().getDisplayMetrics().widthPixels, banner.getChildAt(0).getLayoutParams().width);
        }
        // Two launches leave the stored count at 1, and the third launch gets an empty frame,
        // which is how the gap refusing the banner shows from outside.
        assertEquals(1, prefs.getInt("banneradcount", -1));

        kuwodeactivity again = launch(kuwodeactivity.class, null);
        idle();
        assertEquals(0, ((FrameLayout) again.findViewById(R.id.frame_banner)).getChildCount());
    }

    @Test
    public void fullScreenAdIsShownUnlessGuanIsSet() {
        // With "guan" true, the main screen must not load the ad, so no load success line is
        // logged.
        prefs.saveBoolean("guan", true);
        launch(MainActivity.class, null);
        idle();
        assertFalse(fullScreenAdShown());

        prefs.saveBoolean("guan", false);
        launch(MainActivity.class, null);
        idle();
        assertTrue(fullScreenAdShown());
        // One shown ad is counted once in "fulladcount".
        assertEquals(1, prefs.getInt("fulladcount", -1));
    }

    @Test
    public void newDayResetsTheCountAndAllows() {
        // A stored day other than today, with a high count: the day change must win, reset the
        // count to 0 and store today.
        prefs.saveString("splashadday", "2024-10-26");
        prefs.saveInt("splashadcout", 9);
        assertTrue(page.splashadrequststatus());
        assertEquals(0, prefs.getInt("splashadcout", -1));
        assertEquals(page.currnetdayget(), prefs.getString("splashadday", null));

        // No "fulladday" was stored, so the first request is allowed and records apptodayget().
        assertTrue(page.fulladrequststatus());
        assertEquals(page.apptodayget(), prefs.getString("fulladday", null));
    }

    @Test
    public void sameDayLimitAndGapRefuse() {
        // On the same day a count of 3 is refused, while 2 is let through and raised to 3, with
        // the request time stored.
        prefs.saveString("splashadday", page.currnetdayget());
        prefs.saveInt("splashadcout", 3);
        assertFalse(page.splashadrequststatus());

        prefs.saveInt("splashadcout", 2);
        assertTrue(page.splashadrequststatus());
        assertEquals(3, prefs.getInt("splashadcout", -1));
        // Only the first ten characters, the date part, are compared, because the seconds of the
        // stored time can differ from this call.
        assertEquals(page.currnettimeget().substring(0, 10), prefs.getString("splashadtime", "").substring(0, 10));

        // Count 0 is under the limit, yet the time stored just before is too recent, so the gap
        // alone refuses it.
        prefs.saveInt("splashadcout", 0);
        assertFalse(page.splashadrequststatus());
    }

    @Test
    public void gapMustBeStrictlyGreaterInEitherOrder() {
        // Exactly 10 seconds apart with a gap of 10 is refused and 11 passes, in either order, so
        // the difference is taken without sign. A string that is not in the full date-time form
        // throws rather than returning false.
        assertFalse(page.timeforstartandnext("2026-01-01 00:00:00", "2026-01-01 00:00:10", 10));
        assertTrue(page.timeforstartandnext("2026-01-01 00:00:00", "2026-01-01 00:00:11", 10));
        assertTrue(page.timeforstartandnext("2026-01-01 00:00:11", "2026-01-01 00:00:00", 10));
        assertThrows(DateTimeParseException.class, () -> page.timeforstartandnext("2026/01/01", "2026-01-01 00:00:00", 10));
    }

    @Test
    public void dateHelpersParseSlashDatesAndRefuseOthers() {
        // The first date minus the second, in days: dates a week apart give 7. A dash-separated
        // date gives -1 instead of throwing.
        assertEquals(7, page.calculateDaysBetween("2026/12/24", "2026/12/17"));
        assertEquals(-1, page.calculateDaysBetween("2026-12-24", "2026/12/17"));
        // isDateAfter is strict, so the same day gives false, and text that is not a date gives
        // false too.
        assertTrue(page.isDateAfter("2026/12/18", "2026/12/17"));
        assertFalse(page.isDateAfter("2026/12/17", "2026/12/17"));
        assertFalse(page.isDateAfter("tomorrow", "2026/12/17"));
        // Year-month-day with dashes, a space, then the weekday in Chinese.
        assertTrue(yinghuobaseactivity.getCurrentDateAndWeekInChinese().matches("\\d{4}-\\d\\d-\\d\\d 星期[一二三四五六天]"));
    }

    @Test
    public void numberHelpers() {
        // trimString drops trailing zeros after the point, and the point itself when nothing is
        // left after it. It keeps zeros before the point, so 10.0 becomes 10 and 100 is unchanged.
        // null comes back as null.
        assertEquals("12.5", yinghuobaseactivity.trimString("12.500"));
        assertEquals("3", yinghuobaseactivity.trimString("3.0"));
        assertEquals("10", yinghuobaseactivity.trimString("10.0"));
        assertEquals("100", yinghuobaseactivity.trimString("100"));
        assertNull(yinghuobaseactivity.trimString(null));
        // isNumeric accepts whole numbers only and refuses 3000000000, which is above
        // Integer.MAX_VALUE; isdoblepanduan accepts exponent notation such as 1e3.
        assertTrue(page.isNumeric("42"));
        assertFalse(page.isNumeric("12.5"));
        assertFalse(page.isNumeric("3000000000"));
        assertTrue(yinghuobaseactivity.isdoblepanduan("1e3"));
        assertFalse(yinghuobaseactivity.isdoblepanduan("abc"));
    }
}
