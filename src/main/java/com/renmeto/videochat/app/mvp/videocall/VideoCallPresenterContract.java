/*
 * Lists the presenter operations that the video call helpers drive, on top of Lifecycle2: remote
 * video and join events, match messages from the peer, rejection of a call message, and stopping
 * the call.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.core.im.source.entities.OldConversationMessage;

public interface VideoCallPresenterContract extends Lifecycle2 {
    /**
     * notification that mate player is ready.
     *
     * @param uid userid of mate ready.
     */
    void onFirstRemoteVideoFrame(int uid);

    void onReceiveAskGift(OldMatchMessage matchMessage);

    void onReceiveSendGift(OldMatchMessage matchMessage);

    void onEndMatch(OldMatchMessage matchMessage);

    void onMessageFromPeer(OldMatchMessage matchMessage);

    void onRejectVideoCall(OldConversationMessage message, CombinedConversationWrapper conversation);

    void onMatchMessageEnd(OldMatchMessage matchMessageEnd);

    void onBusyMessage(OldMatchMessage matchMessage);

    /**
     * AgoraEventHandler calls stop(false) on the main thread when the current remote user goes
     * offline.
     */
    void stop(boolean purposeEnd);

    /**
     * AgoraEventHandler calls this on the thread that delivered the engine event, before posting
     * anything to the main thread, so it has to work off the main thread.
     */
    boolean isCurrentUser(long matchedUser);

    void onUserJoined(long mMatchedUserId);

    void onIgnoredMatch(OldMatchMessage matchMessage);

    void onPcMatchMessage(OldMatchMessage matchMessage);
}
