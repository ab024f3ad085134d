/*
 * Filters conversation messages for the active video chat session and sends each one down a path.
 * onMessageAdded keeps only messages that are newer than the match time and addressed to the
 * current user in the session's conversation. When the two users' translator languages differ and
 * translation video mode is on, it fetches the app configuration through AppConfigFetchCallback,
 * which may continue into TranslationCallback. onMessageReceived does no routing: it only logs a
 * reject event for a qualifying message that comes within 15 seconds of the stored call request
 * time.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.source.entities.OldConversationMessage;
import im.ConversationListener;

class VideoChatMessageListener extends ConversationListener {
  final VideoChatSession session;

  VideoChatMessageListener(VideoChatSession session) {
    this.session = session;
  }

  @Override
  public void onMessageAdded(final OldConversationMessage message, final CombinedConversationWrapper conversation) {
    // Each condition short-circuits, so isAfterMatchTime and isSendToCurrentUser are only reached
    // when currentUser is set. A match time of 0 makes every message fail the check.
    if (session.stopped
            || session.currentUser == null
            || !session.isAfterMatchTime(message.getCreateAt())
            || !session.isSendToCurrentUser(message)) {
      return;
    }

    // Compares the current user's translator language with the other participant's. The current
    // user's language must be non-null here, or the equals call throws.
    boolean noSameLanguage = !session.currentUser.getTranslatorLanguage()
            .equals(conversation.getRelationUser().getTranslatorLanguage());

    if (noSameLanguage && RemoteConfigHelper.getInstance().isTranslationVideoMode()) {
      AppInformationHelper.getInstance().getAppConfigInformation(new AppConfigFetchCallback(this, message, conversation));
    } else {
      if (session.stopped) return;
      ThreadExecutor.execute(() -> {
        message.getBody();
        // the session holds no callback to hand the message to
        throw new NullPointerException();
      });
    }
  }

  @Override
  public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper callback) {
    super.onMessageReceived(message, callback);
    // A requestTime of 0 means no call request is pending. In that case every received message is
    // ignored, and so is any message created at or before the request.
    if (session.stopped
            || session.requestTime == 0
            || message.getCreateAt() <= session.requestTime
            || !session.isSendToCurrentUser(message)) {
      return;
    }
    // The window is measured from the value stored under CHAT_REQUEST_TIME, the same key the
    // session names as requestTimeKey. For example, a stored 10000 ms and a current 24000 ms give
    // 14000, which is within 15000, so the reject events are sent; at 25001 ms nothing is sent.
    if (TimeUtils.getNowMillis() - PreferenceStore.getDefaultInstance().getLong("CHAT_REQUEST_TIME") <= 15000L) {
      AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_REJECT", session.buildCallParams());
      DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_REJECT", session.buildCallParams());
    }
  }
}
