/*
 * Receives the gift chosen for a gift-demand prompt during a video call and turns it into an
 * action banner on the call screen. It keeps the presenter, match message and parameter so that
 * GiftDemandClickListener can reach them when the banner is tapped. Before the banner is shown, it
 * logs GIFT_DEMAND_BAR_SHOW to both trackers and calls IdleTimer.hideAndNotify.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;

import java.util.HashMap;
import java.util.Map;

class GiftDemandListener implements GiftManager.GiftItemCallback {

    final VideoCallPresenter presenter;
    final OldMatchMessage message;
    final OldMatchMessage.Parameter parameter;

    GiftDemandListener(VideoCallPresenter presenter, OldMatchMessage message, OldMatchMessage.Parameter parameter) {
        this.presenter = presenter;
        this.message = message;
        this.parameter = parameter;
    }

    @Override
    public void onGiftReady(AppConfigInformation.Gift gift, String channel) {
        // A null gift, a destroyed presenter, or a channel other than the presenter's current
        // channelName drops the result, so a late callback from an earlier channel shows nothing.
        if (gift == null || presenter.isDestroyed() || !channel.equals(presenter.channelName)) {
            return;
        }
        Map<String, String>  params = new HashMap<>();
        params.put("talent_uid", message.getUidAsString());
        params.put("item", gift.getAnalyticsName());
        params.put("room_type", "pc_call");
        if (presenter.conversation != null && presenter.conversation.getRelationUser() != null) {
            params.put("with_dwh_app_id", String.valueOf(presenter.conversation.getRelationUser().getManageAppId()));
        }
        AppConfigHelper.getInstance().logEventWithMap("GIFT_DEMAND_BAR_SHOW", params);
        DwhTracker.getInstance().trackEventWithMap("GIFT_DEMAND_BAR_SHOW", params);
        IdleTimer.getInstance().hideAndNotify();
        presenter.activity.showActionBanner(gift.getIcon(), ResourceUtils.getString(R.string.gift_demand_banner, gift.getDisplayPrice()), 10000, new GiftDemandClickListener(this, gift), 352);
    }

    @Override
    public void onError(String error) {

    }
}
