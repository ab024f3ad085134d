/*
 * Handles the app configuration fetched for one incoming chat message and decides whether that
 * message goes through translation. It keeps the message listener, the message and the
 * conversation wrapper that VideoChatMessageListener passed in. A TranslationCallback built from
 * it reads the same session, message and wrapper through these fields. Each callback first checks
 * the session's volatile stopped flag, so results that arrive after the call has stopped are
 * dropped.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.TranslationHelper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.core.im.source.entities.OldConversationMessage;
import callback.FetchCallback;

class AppConfigFetchCallback implements FetchCallback<AppConfigInformation> {
  final VideoChatMessageListener listener;
  final OldConversationMessage message;
  final CombinedConversationWrapper wrapper;

  AppConfigFetchCallback(VideoChatMessageListener listener, OldConversationMessage message, CombinedConversationWrapper wrapper) {
    this.listener = listener;
    this.message = message;
    this.wrapper = wrapper;
  }

  @Override
  public void onFetched(AppConfigInformation appConfigInformation) {
    if (listener.session.stopped) return;
    // When the configuration supports translation, the message body is translated into the current
    // user's translator language. The result comes back through TranslationCallback, which gets
    // the message and wrapper from this object rather than from copies of its own.
    if (appConfigInformation.isSupportTranslator()) {
      String content = message.getBody();
      TranslationHelper.getInstance().translate(listener.session.currentUser.getTranslatorLanguage(), content, new TranslationCallback(this));
    } else {
      if (listener.session.stopped) return;
      ThreadExecutor.execute(() -> {
        message.getBody();
        // the session holds no callback to hand the message to
        throw new NullPointerException();
      });
    }
  }

  @Override
  public void onError(String errorMessage) {
    if (listener.session.stopped) return;

    ThreadExecutor.execute(() -> {
      message.getBody();
      // the session holds no callback to hand the message to
      throw new NullPointerException();
    });
  }
}
