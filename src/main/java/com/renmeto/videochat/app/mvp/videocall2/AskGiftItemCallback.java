/*
 * Turns a gift lookup started by RvcPresenter.onAskGiftMessage into a gift-demand banner.
 * GiftManager calls onGiftReady with the gift and the uid string the lookup was made for. The
 * callback checks that the match is still open and still with that user, logs the show event to
 * both trackers, hides the idle timer and shows the banner. Banner clicks are handled by
 * GiftDemandBarListener, which reads the presenter, message and parameter kept here.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;

import java.util.HashMap;
import java.util.Map;

class AskGiftItemCallback implements GiftManager.GiftItemCallback {
    final RvcPresenter presenter;
    final OldMatchMessage message;
    final OldMatchMessage.Parameter parameter;
    AskGiftItemCallback(RvcPresenter presenter, OldMatchMessage message, OldMatchMessage.Parameter parameter) {
        this.presenter = presenter;
        this.message = message;
        this.parameter = parameter;
    }

    @Override
    public void onGiftReady(final AppConfigInformation.Gift gift, String key) {

        if (presenter.isMatchViewClosed() || gift == null) {
            return;
        }
        final long uid = presenter.getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        // The key is the uid string the lookup was started with, so a result that arrives after
        // the match moved to another user is dropped here.
        if (Long.parseLong(key) != uid) {
            return;
        }

        // The room type chosen here is also handed to the banner listener, so the click event
        // reports the same stage as the show event.
        String currentStage;
        if (presenter.internalPresenter.isPcLinkActive()) {
            currentStage = "pc_link";
        } else {
            currentStage = "rvc";
        }


        final String talentUid = String.valueOf(key);
        final String dwhAppId = String.valueOf(presenter.getMatch().getManageAppId());

        Map<String, String> params = new HashMap<>();
        params.put("type", "rvc");
        params.put("talent_uid", talentUid);
        params.put("item", gift.getAnalyticsName());
        params.put("room_type", currentStage);
        params.put("with_dwh_app_id", dwhAppId);

        AppConfigHelper.getInstance().logEventWithMap("GIFT_DEMAND_BAR_SHOW", params);
        DwhTracker.getInstance().trackEventWithMap("GIFT_DEMAND_BAR_SHOW", params);

        IdleTimer.getInstance().hideAndNotify();
        presenter.activity.showActionBanner(gift.getIcon(),
            ResourceUtils.formatString(R.string.gift_demand_banner, gift.getDisplayPrice()),
            7000,
            new GiftDemandBarListener(this, gift, currentStage, dwhAppId), 352);
    }

    @Override
    public void onError(String reason) {}
}
