package com.renmeto.videochat.app.mvp.nearby.h;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallReceiveView;
import com.renmeto.videochat.app.mvp.nearby.NearbyPresenter;

/**
 * Hands the nearby screen's incoming voice call prompt's choices to the presenter. A call left
 * unanswered ends as a rejected one.
 */
public class VoiceCallReceiveListener implements VideoCallReceiveView.CallActionListener {

    private final NearbyPresenter presenter;

    public VoiceCallReceiveListener(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper targetConversation, String roomId, String requestId, String sourceTag) {
        presenter.acceptCall(targetConversation, roomId, requestId, sourceTag, false);
    }

    @Override
    public void onReject(CombinedConversationWrapper targetConversation, String roomId, String requestId) {
        presenter.rejectCall(targetConversation, roomId, requestId, false);
    }

    @Override
    public void onTimeout(CombinedConversationWrapper targetConversation, String roomId, String requestId) {
        presenter.rejectCall(targetConversation, roomId, requestId, false);
    }
}
