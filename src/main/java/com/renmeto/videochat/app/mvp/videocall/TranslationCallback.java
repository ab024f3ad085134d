/*
 * Receives the result of a translation started by TranslationFetchCallback and shows the message
 * on the call view, with the translated text on success or null on error. Both paths read the
 * conversation and text from the fetch callback and post to the main thread. They skip the update
 * if the presenter is destroyed by the time the task runs.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ActivityNavigator;

import callback.ResultCallback;

class TranslationCallback implements ResultCallback<String> {

    final TranslationFetchCallback fetchCallback;

    TranslationCallback(TranslationFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onFinished(String result) {
        CombinedConversationWrapper wrapper = fetchCallback.conversation;
        String text = fetchCallback.text;

        ActivityNavigator.runOnMainThread(() -> {
            if (fetchCallback.presenter.isDestroyed()) {
                return;
            }

            fetchCallback.presenter.view.showConversation(wrapper, text, result);
        });
    }

    @Override
    public void onError(String error) {
        VideoCallPresenter.LOG.debug("translator fail:{}", error);
        CombinedConversationWrapper wrapper = fetchCallback.conversation;
        String text = fetchCallback.text;

        ActivityNavigator.runOnMainThread(() -> {
            if (fetchCallback.presenter.isDestroyed()) {
                return;
            }

            fetchCallback.presenter.view.showConversation(wrapper, text, null);
        });
    }
}
