package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;

public class PushMessageListener implements AppFirebaseMessagingService.NotificationListener {

    private MatchConversationView presenter;

    public PushMessageListener(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns true only when the presenter is idle and takes the push. The last-but-one flag is
     * true when the app is not in the foreground.
     */
    @Override
    public boolean onNotification(long id, String title, String body, String channelId, String data) {
        if (presenter.isReadyToShowDialog()) {
            presenter.onVideoCallReceived(id, title, body, channelId, !presenter.isMatchingAvailable(), data);
            return true;
        }
        return false;
    }
}
