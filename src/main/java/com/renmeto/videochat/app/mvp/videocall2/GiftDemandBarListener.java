/*
 * Handles the gift-demand banner shown by AskGiftItemCallback: a click sends the asked-for gift
 * through the presenter's gift presenter, then logs the click with the room type and app id
 * captured when the banner was shown.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;

import java.util.HashMap;
import java.util.Map;

class GiftDemandBarListener implements BaseTwoPInviteActivity.TopBarCallback {
    final AskGiftItemCallback giftItemCallback;
    final AppConfigInformation.Gift gift;
    final String roomType;
    final String appId;
    GiftDemandBarListener(AskGiftItemCallback giftItemCallback,
                          AppConfigInformation.Gift gift,
                          String roomType,
                          String appId) {
        this.giftItemCallback = giftItemCallback;
        this.gift = gift;
        this.roomType = roomType;
        this.appId = appId;
    }

    @Override
    public void onBannerClick() {
        giftItemCallback.presenter.giftPresenter.sendGift(gift, true);
        // The gift is sent before this check, so a missing message or parameter only skips the
        // click analytics, not the send.
        if (giftItemCallback.message == null || giftItemCallback.parameter == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("talent_uid", giftItemCallback.message.getUidAsString());
        params.put("item", gift.getAnalyticsName());
        params.put("room_type", roomType);
        params.put("with_dwh_app_id", appId);

        AppConfigHelper.getInstance().logEventWithMap("GIFT_DEMAND_BAR_CLICK", params);
        DwhTracker.getInstance().trackEventWithMap("GIFT_DEMAND_BAR_CLICK", params);
    }
    /**
     * Swipes are not acted on; the method returns false for every swipe.
     */
    @Override
    public boolean onBannerSwipe() {
        return false;
    }

}
