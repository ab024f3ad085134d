package com.renmeto.videochat.app.mvp.nearby.g;

import com.renmeto.videochat.app.data.AppNearbyOptionInformation;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeView;

/**
 * Stops swiping the nearby cards while the user has no avatar or nearby is switched off.
 */
public class SwipeLimiter {

    private final CardSwipeView cardSwipeView;
    private final AppNearbyOptionInformation nearbyOption;
    private boolean limitReached;

    public SwipeLimiter(CardSwipeView cardSwipeView, AppNearbyOptionInformation nearbyOption) {
        this.cardSwipeView = cardSwipeView;
        this.nearbyOption = nearbyOption;
    }

    public void setAvatarState(boolean hasAvatar, boolean animate) {
        limitReached = !hasAvatar || !nearbyOption.isEnabled();
        cardSwipeView.setSwipeAble(!limitReached);
    }

    public boolean isLimitReached() {
        return limitReached;
    }
}
