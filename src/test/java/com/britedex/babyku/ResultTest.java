/*
 * Checks the result screen of mianresultactivity and its two helpers: getArrayWithSum100 splits
 * 100 into shares with a fixed first value, and getLastTwoDigitsBeforeDecimal takes the last two
 * digits of a number's integer part.
 */
package com.britedex.babyku;

import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result page and the share rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Before
    public void reset() {
        resetStores();
    }

    /**
     * Requires a trailing % sign, then parses the integer before it; the assertion message is the
     * label text.
     */
    private static int percent(mianresultactivity page, int id) {
        String text = ((TextView) page.findViewById(id)).getText().toString();
        assertTrue(text, text.endsWith("%"));
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    @Test
    public void resultShowsLastTwoDigitsFirstAndFourSharesOfHundred() {
        Intent intent = intentFor(mianresultactivity.class).putExtra("volume", 52.3).putExtra("averageFrequency", 431.9);
        mianresultactivity page = launch(mianresultactivity.class, intent);

        // 84 matches the last two digits of 52.3 + 431.9 = 484.2; the four shares must then total
        // exactly 100.
        assertEquals(84, percent(page, R.id.yaowanshua_text));
        int sum = 0;
        for (int id : new int[]{R.id.yaowanshua_text, R.id.hungry_text, R.id.comfort_text, R.id.bushufu_text}) {
            sum += percent(page, id);
        }
        assertEquals(100, sum);

        click(page, R.id.fanhui_res_but);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesKeepTheFirstAndAddUpToHundredAtTheEdges() {
        // At 0 and 100 the first share is kept, none is negative and the total is still 100; -1
        // and 101 throw IllegalArgumentException.
        for (int first : new int[]{0, 100}) {
            int[] shares = mianresultactivity.getArrayWithSum100(first);
            assertEquals(first, shares[0]);
            int sum = 0;
            for (int share : shares) {
                assertTrue(share >= 0);
                sum += share;
            }
            assertEquals(100, sum);
        }
        assertThrows(IllegalArgumentException.class, () -> mianresultactivity.getArrayWithSum100(-1));
        assertThrows(IllegalArgumentException.class, () -> mianresultactivity.getArrayWithSum100(101));
    }

    @Test
    public void lastTwoDigitsComeFromTheIntegerPart() {
        // Created with new and never launched, since the helper needs no lifecycle.
        mianresultactivity page = new mianresultactivity();
        assertEquals(34, page.getLastTwoDigitsBeforeDecimal(1234.5));
        assertEquals(7, page.getLastTwoDigitsBeforeDecimal(7.0));
        // -5.0 gives -5: the sign is kept.
        assertEquals(-5, page.getLastTwoDigitsBeforeDecimal(-5.0));
    }
}
