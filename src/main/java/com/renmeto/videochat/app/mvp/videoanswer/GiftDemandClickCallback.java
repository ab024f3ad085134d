/*
 * Handles the gift-request banner: a swipe returns true, and a click sends the requested gift,
 * marked as an ask, through the presenter's gift sender, then logs a click event. All presenter
 * state is reached through the GiftDemandCallback that created it.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;

import java.util.HashMap;
import java.util.Map;

class GiftDemandClickCallback implements BaseTwoPInviteActivity.TopBarCallback {
    final GiftDemandCallback outer;
    final AppConfigInformation.Gift gift;

    GiftDemandClickCallback(GiftDemandCallback outer, AppConfigInformation.Gift gift) {
        this.outer = outer;
        this.gift = gift;
    }

    @Override
    public boolean onBannerSwipe() {
        return true;
    }

    @Override
    public void onBannerClick() {
        // send gift message
        gift.setAsk(true);
        outer.presenter.giftSender.sendGift(gift, true);

        if (outer.message == null || outer.parameter == null) {
            return;
        }
        // tracking
        Map<String, String> param = new HashMap<>();
        param.put("talent_uid", outer.message.getUidAsString());
        param.put("item", gift.getAnalyticsName());
        param.put("room_type", "pc_call");
        // Unlike the show event, the app id here comes from the conversation's user, and each link
        // in that chain is checked for null before it is read.
        if (outer.presenter.conversation != null && outer.presenter.conversation.getConversation() != null &&
        outer.presenter.conversation.getConversation().getUser() != null) {
            param.put("with_dwh_app_id", String.valueOf(outer.presenter.conversation.getConversation().getUser().getManageAppId()));
        }

        AppConfigHelper.getInstance().logEventWithMap(
                "GIFT_DEMAND_BAR_CLICK", param);
        DwhTracker.getInstance().trackEventWithMap(
                "GIFT_DEMAND_BAR_CLICK", param);
    }
}
