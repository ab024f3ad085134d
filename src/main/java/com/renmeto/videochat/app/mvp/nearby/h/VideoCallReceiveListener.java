package com.renmeto.videochat.app.mvp.nearby.h;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallReceiveView;
import com.renmeto.videochat.app.mvp.nearby.NearbyPresenter;

/**
 * Hands the nearby screen's incoming video call prompt's choices to the presenter. A call left
 * unanswered ends as a rejected one.
 */
public class VideoCallReceiveListener implements VideoCallReceiveView.CallActionListener {

    private final NearbyPresenter presenter;

    public VideoCallReceiveListener(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper targetConversation, String roomId, String requestId, String sourceTag) {
        presenter.acceptCall(targetConversation, roomId, requestId, sourceTag, true);
    }

    @Override
    public void onReject(CombinedConversationWrapper targetConversation, String roomId, String requestId) {
        presenter.rejectCall(targetConversation, roomId, requestId, true);
    }

    @Override
    public void onTimeout(CombinedConversationWrapper targetConversation, String roomId, String requestId) {
        presenter.rejectCall(targetConversation, roomId, requestId, true);
    }
}
