/*
 * Handles taps on the gift-demand banner that GiftDemandListener shows, reaching the presenter,
 * its gift manager and its conversation through the owning listener's fields. A tap flags the gift
 * as asked-for, sends it, and logs GIFT_DEMAND_BAR_CLICK to both AppConfigHelper and DwhTracker. A
 * swipe is always accepted.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;

import java.util.HashMap;
import java.util.Map;

class GiftDemandClickListener implements BaseTwoPInviteActivity.TopBarCallback {

    final AppConfigInformation.Gift gift;

    final GiftDemandListener demandListener;

    GiftDemandClickListener(GiftDemandListener demandListener, AppConfigInformation.Gift gift) {
        this.demandListener = demandListener;
        this.gift = gift;
    }

    @Override
    public void onBannerClick() {
        // setAsk runs before sendGift so the gift object already carries the ask flag when it is
        // handed to the gift manager.
        gift.setAsk(true);
        demandListener.presenter.giftManager.sendGift(gift, true);
        // Analytics are skipped when the match message or its parameter is null, but the gift is
        // still sent.
        if (demandListener.message != null && demandListener.parameter != null) {
            Map<String, String>  params = new HashMap<>();
            params.put("talent_uid", demandListener.message.getUidAsString());
            params.put("item", gift.getAnalyticsName());
            params.put("room_type", "pc_call");
            if (demandListener.presenter.conversation != null &&
                    demandListener.presenter.conversation.getConversation() != null &&
                    demandListener.presenter.conversation.getConversation().getUser() != null) {
                params.put("with_dwh_app_id", String.valueOf(demandListener.presenter.conversation.getConversation().getUser().getManageAppId()));
            }
            AppConfigHelper.getInstance().logEventWithMap("GIFT_DEMAND_BAR_CLICK", params);
            DwhTracker.getInstance().trackEventWithMap("GIFT_DEMAND_BAR_CLICK", params);
        }
    }

    @Override
    public boolean onBannerSwipe() {
        return true;
    }
}
