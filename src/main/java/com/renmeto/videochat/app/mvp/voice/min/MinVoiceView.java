package com.renmeto.videochat.app.mvp.voice.min;

import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.voice.view.VoiceMatchUserView;
import com.renmeto.videochat.app.view.StopWatchView;

/**
 * The floating mini window of a voice call, shown while the call screen is left. It also shows
 * the call's running time.
 */
public interface MinVoiceView extends StopWatchView.UpdateListener {

    void changeToPrepareState();

    void changeToMatchingState();

    void changeToVoiceChatState();

    void showMatchReceived(OldMatch match, OldUser user, VIPStatusInfo statusInfo);

    void showMatchAccepted(OldMatch match);

    void showFriendCall(RelationUserWrapper friend);

    void setVisualizerLevel(float volume);

    void setMinVoiceName(String content);

    void setAcceptProgress(float progress);

    void setMatchUserView(VoiceMatchUserView view);

    void setAddFriendState(int iconId, boolean showRedDot);

    void showReceiveText(String content);

    void setActionListener(MinVoiceListener listener);

    interface MinVoiceListener {
        void onMinViewClick();
    }
}
