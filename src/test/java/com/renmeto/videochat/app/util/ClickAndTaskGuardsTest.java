package com.renmeto.videochat.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClickAndTaskGuardsTest {

    @Test
    public void aSecondTapWithinTheIntervalIsIgnored() {
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 10_000);
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isClickDouble());
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 600);
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastClickWithin(800L));
    }

    @Test
    public void cancellingATagDropsOnlyItsPendingTasks() {
        AtomicInteger timeouts = new AtomicInteger();
        AtomicInteger others = new AtomicInteger();
        ThreadExecutor.postDelayed(timeouts::incrementAndGet, 10_000, "free_match_reward_timeout");
        ThreadExecutor.postDelayed(others::incrementAndGet, 10_000, "tag_other");
        ThreadExecutor.cancelByTag("free_match_reward_timeout");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, timeouts.get());
        assertEquals(1, others.get());
    }
}
