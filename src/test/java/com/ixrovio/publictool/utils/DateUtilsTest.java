/*
 * Checks DateUtils.compareTime and DateUtils.computeData against timestamps built from the current
 * clock, so the expectations hold on any day. compareTime returns 0 before the window, 1 inside it
 * and 2 after it. computeData returns a whole-day or whole-hour countdown to the start, then the
 * hours left, then an ended label, and "" when the start cannot be parsed.
 */
package com.ixrovio.publictool.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown labels and time windows that the activity and crowdfunding screens show. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Turns a fractional hour offset into milliseconds from now. For example, 2.5 becomes
     * 9,000,000 ms, and the cast truncates any sub-millisecond rest. Negative offsets give times
     * in the past.
     */
    private static String inHours(double hours) {
        return FORMAT.format(new Date(System.currentTimeMillis() + (long) (hours * 3600_000L)));
    }

    @Test
    public void compareTimeTellsBeforeDuringAndAfter() {
        assertEquals(0, DateUtils.compareTime(inHours(1), inHours(2)));
        assertEquals(1, DateUtils.compareTime(inHours(-1), inHours(1)));
        assertEquals(2, DateUtils.compareTime(inHours(-2), inHours(-1)));
    }

    @Test
    public void computeDataCountsDownToTheStartThenToTheEnd() {
        // A start 2.5 hours ahead is labelled 2 hours, so partial hours are not rounded up. The
        // spare half hour keeps the label from changing while the test runs.
        assertEquals(" 2小时后开始", DateUtils.computeData(inHours(2.5), inHours(5)));
        assertEquals(" 3天后开始", DateUtils.computeData(inHours(24 * 3 + 1), inHours(24 * 5)));
        assertEquals(" 剩余5小时", DateUtils.computeData(inHours(-1), inHours(5.5)));
        assertEquals("已结束", DateUtils.computeData(inHours(-24 * 3), inHours(-1)));
        // An unparseable start yields an empty label rather than an exception.
        assertEquals("", DateUtils.computeData("not a date", inHours(1)));
    }
}
