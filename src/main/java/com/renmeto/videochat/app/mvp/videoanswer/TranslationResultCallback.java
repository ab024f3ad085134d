/*
 * Delivers a translation to the chat view, or the original text alone when translation failed.
 * Conversation and text are read from the outer callback before posting. The finished check runs
 * inside the task posted to the main thread, so a presenter that closed in the meantime shows
 * nothing.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ActivityNavigator;

import callback.ResultCallback;

class TranslationResultCallback implements ResultCallback<String> {
    final TranslatedMessageConfigCallback outer;

    TranslationResultCallback(TranslatedMessageConfigCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFinished(String result) {
        CombinedConversationWrapper conversation = this.outer.conversation;
        String text = this.outer.text;
        // show if presenter is not finished
        ActivityNavigator.runOnMainThread(() -> {
            if (this.outer.presenter.isFinished()) {
                return;
            }

            this.outer.presenter.view.onChatMessage(conversation, text, result);
        });
    }

    @Override
    public void onError(String error) {
        // A failure is only logged at debug level. The user still sees the message, passed with a
        // null translation.
        VideoAnswerPresenter.LOG.debug("translator fail:{}", error);
        CombinedConversationWrapper conversation = this.outer.conversation;
        String text = this.outer.text;
        ActivityNavigator.runOnMainThread(() -> {
            if (this.outer.presenter.isFinished()) {
                return;
            }

            // show default text
            this.outer.presenter.view.onChatMessage(conversation, text, null);
        });
    }
}
