package com.renmeto.videochat.app.mvp.nearby;

/**
 * The nearby card screen as its activity and presenter see it.
 */
public interface NearbyView {

    void onMainShown();

    void resetCardSwipe();

    boolean hasPendingCards();

    boolean isCardShowing();

    void onCardDismissed();

    boolean isOnBoardingVisible();
}
