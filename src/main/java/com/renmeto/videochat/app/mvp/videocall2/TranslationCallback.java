/*
 * Handles the result of translating one message into the current user's language. It holds only
 * the AppConfigFetchCallback that started the translation and reaches the session, message and
 * wrapper through it, so the two share that state. Success and failure both return early once the
 * session has stopped. A failure is also logged at debug level, before that check.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.core.im.source.entities.OldConversationMessage;
import callback.ResultCallback;

class TranslationCallback implements ResultCallback<String> {
  final AppConfigFetchCallback appConfigCallback;

  TranslationCallback(AppConfigFetchCallback appConfigCallback) {
    this.appConfigCallback = appConfigCallback;
  }

  @Override
  public void onFinished(String localizedContent) {
    if (appConfigCallback.listener.session.stopped) return;
    CombinedConversationWrapper wrapper = appConfigCallback.wrapper;
    OldConversationMessage message = appConfigCallback.message;
    ThreadExecutor.execute(() -> {
      message.getBody();
      // the session holds no callback to hand the message to
      throw new NullPointerException();
    });
  }

  @Override
  public void onError(String errorMessage) {
    VideoChatSession.LOGGER.debug("translator fail:{}", errorMessage);
    if (appConfigCallback.listener.session.stopped) return;
    CombinedConversationWrapper wrapper = appConfigCallback.wrapper;
    OldConversationMessage message = appConfigCallback.message;
    ThreadExecutor.execute(() -> {
      message.getBody();
      // the session holds no callback to hand the message to
      throw new NullPointerException();
    });
  }
}
