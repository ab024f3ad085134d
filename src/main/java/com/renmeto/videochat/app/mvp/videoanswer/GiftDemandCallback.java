/*
 * Handles the answer to a peer's gift request. It runs only if the gift was found, the presenter
 * is still live and the room has not changed. It then logs a show event to two trackers, stops the
 * idle timer and shows a clickable action banner for that gift. It reads the presenter's room id,
 * conversation and activity directly. It hands itself and the gift to a GiftDemandClickCallback,
 * which later needs the message and parameter kept here.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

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

class GiftDemandCallback implements GiftManager.GiftItemCallback {
    final VideoAnswerPresenter presenter;
    final OldMatchMessage message;
    final OldMatchMessage.Parameter parameter;

    GiftDemandCallback(VideoAnswerPresenter presenter, OldMatchMessage message, OldMatchMessage.Parameter parameter) {
        this.presenter = presenter;
        this.message = message;
        this.parameter = parameter;
    }

    @Override
    public void onGiftReady(AppConfigInformation.Gift gift, String roomId) {
        // A late lookup for a room that has since changed, or one arriving after the screen has
        // gone, is dropped. The lookup's roomId must not be null here, or equals throws.
        if (gift == null || presenter.isFinished() || !roomId.equals(presenter.roomId)) {
            return;
        }

        // tracking gift action
        Map<String, String> params = new HashMap<>();
        params.put("talent_uid", message.getUidAsString());
        params.put("item", gift.getAnalyticsName());
        params.put("room_type", "pc_call");
        // The app id is added only when the relation user is known, so the event map may lack it.
        if (presenter.conversation != null && presenter.conversation.getRelationUser() != null) {
            params.put("with_dwh_app_id", String.valueOf(presenter.conversation.getRelationUser().getManageAppId()));
        }
        AppConfigHelper.getInstance().logEventWithMap(
                "GIFT_DEMAND_BAR_SHOW", params);

        DwhTracker.getInstance().trackEventWithMap(
                "GIFT_DEMAND_BAR_SHOW", params);

        IdleTimer.getInstance().stop();

        // show action bar
        presenter.activity.showActionBanner(gift.getIcon(),
                ResourceUtils.getFormatString(R.string.look_at_my_wishlist_now, gift.getDisplayPrice()),
                10000,
                new GiftDemandClickCallback(this, gift),
                352);
    }

    /**
     * A failed lookup shows no banner and logs nothing.
     */
    @Override
    public void onError(String error) {
        // do nothing
    }
}
