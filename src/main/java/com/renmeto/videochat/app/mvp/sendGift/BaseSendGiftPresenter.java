/*
 * Abstract base for presenters that send gifts from a dialog and report back to a host through
 * SendGiftHost. The factory methods pick the match-room implementation when match is true and the
 * other one otherwise, and set the room type before returning. A static FinishCallback is set only
 * by createWithCallback; subclasses call it to signal that a send attempt has ended.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.store.StoreTip;

public abstract class BaseSendGiftPresenter implements SendGiftDialog.GiftSendListener {

    /**
     * Store channel the send came from; when it is null, the match-room subclass picks a channel
     * and report tag from the gift itself.
     */
    protected AppConstants.StoreChannel source = null;
    protected SendGiftHost host;

    public interface SendGiftHost {
        void openStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift);

        void onGiftSent(AppConfigInformation.Gift gift, boolean isSelfSend);
    }

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Static, so one pending callback is shared by all presenter instances. A later
     * createWithCallback replaces an earlier one, and create leaves whatever is stored in place.
     */
    protected static FinishCallback finishCallback;
    protected String sourceTag;

    public static BaseSendGiftPresenter create(SendGiftHost host, boolean match,
                                               String roomType, AppConstants.StoreChannel source, String sourceTag) {
        BaseSendGiftPresenter presenter;
        if (match) {
            presenter = new MatchSendGiftPresenter(host, source);
        } else {
            presenter = new GiftSendPresenter(host, source, sourceTag);
        }
        presenter.setRoomType(roomType);
        return presenter;
    }

    /**
     * Same selection as create, but it stores the callback before building the presenter, so the
     * new instance sees it from the start.
     */
    public static BaseSendGiftPresenter createWithCallback(SendGiftHost host, boolean match,
                                               String roomType, AppConstants.StoreChannel source, String sourceTag, FinishCallback callback) {
        BaseSendGiftPresenter presenter;
        finishCallback = callback;
        if (match) {
            presenter = new MatchSendGiftPresenter(host, source);
        } else {
            presenter = new GiftSendPresenter(host, source, sourceTag);
        }
        presenter.setRoomType(roomType);
        return presenter;
    }

    private String roomType;

    BaseSendGiftPresenter(SendGiftHost host) {
        this.host = host;
    }

    public String getRoomType() {
        return roomType;
    }

    public abstract void onConversationBound(OldUser user,
                                             CombinedConversationWrapper conversationWrapper, String source);


    public abstract void reset();

    public abstract void bind(OldUser user, OldMatch match);

    public abstract void showGiftDialog(String source);

    public abstract void onGiftReceived(AppConfigInformation.Gift gift);

    public abstract void sendGift(AppConfigInformation.Gift gift, boolean isDemand);

    public abstract void sendGiftToRoom(AppConfigInformation.Gift gift, boolean isDemand);

    public abstract void setSource(AppConstants.StoreChannel source);

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
