package com.renmeto.videochat.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void callDurationShowsHoursOnlyWhenThereAreAny() {
        assertEquals("02:05", TimeUtils.formatDuration(125));
        assertEquals("01:02:05", TimeUtils.formatDuration(3725));
        assertEquals("62:05", TimeUtils.formatMinSec(3725));
    }

    @Test
    public void aMissingDeadlineCountsAsReached() {
        assertTrue(TimeUtils.isTimeReached(""));
        assertTrue(TimeUtils.isTimeReached("1"));
        assertFalse(TimeUtils.isTimeReached(String.valueOf(Long.MAX_VALUE / 2000)));
    }

    @Test
    public void banCountdownShowsMinutesAndSeconds() {
        assertEquals("62:05", TimeUtils.formatTimestamp2MinAndSec(3_725_000L));
        assertEquals("00:00", TimeUtils.formatTimestamp2MinAndSec(0L));
    }
}
