package com.renmeto.videochat.app.mvp.voiceanswer;

import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.store.StoreSource;

/**
 * What the voice-call presenter tells the voice-call screen.
 */
public interface VoiceAnswerView {

    void onConnected();

    void onNoAnswer();

    void onAccepted();

    void onRejected();

    void closeScreen();

    void onHangUp();

    void startConnecting();

    void showPeerInfo(OldUser you, CombinedConversationWrapper conversation);

    void showProgressText(String text);

    void showWaitingState(OldUser peer, CombinedConversationWrapper conversation);

    void openStore(StoreSource source, StoreChannel storeChannel);

    void onCallQualityLow();

    void onCallQualityRecovered();

    void onPeerReconnecting();

    void onPeerReconnected();

    void onNeedLogin();

    void onPeerLeft();

    void onCallEnded();

    void onGiftReceived(AppConfigInformation.Gift gift, boolean mine, OldUser you, CombinedConversationWrapper conversation);

    void updateVoiceLevel(int volume);

    void appendPeerMessage(CombinedConversationWrapper conversation, String message);

    void appendUserMessage(OldUser user, String message);

    void onCallTimeout();

    void onCallStateReset();

    void onRemoteMuted();

    void onRemoteUnmuted();
}
