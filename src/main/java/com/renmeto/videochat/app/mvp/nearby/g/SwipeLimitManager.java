package com.renmeto.videochat.app.mvp.nearby.g;

/**
 * The likes left for the nearby cards. The count comes from the server; until one is known the
 * value is -1 (no limit) and swipes change nothing.
 */
public class SwipeLimitManager {

    private static final SwipeLimitManager INSTANCE = new SwipeLimitManager();

    private int limitValue = -1;

    public static SwipeLimitManager getInstance() {
        return INSTANCE;
    }

    public int getLimitValue() {
        return limitValue;
    }

    /** A card was swiped: one like is used. */
    public void onCardSwiped() {
        if (limitValue > 0) {
            limitValue--;
        }
    }

    /** A drag of the top card moved; the count changes only with a swipe. */
    public void onSwipeFinished() {
    }
}
