/*
 * Decides, once the app config is fetched, whether an incoming chat text is translated into the
 * user's translator language or shown as is. When translation is supported it hands off to
 * TranslationResultCallback. Otherwise, and on a config error, it shows the original text with a
 * null translation unless the presenter has finished.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.TranslationHelper;

import callback.FetchCallback;

class TranslatedMessageConfigCallback implements FetchCallback<AppConfigInformation> {
    final VideoAnswerPresenter presenter;
    final String text;
    final CombinedConversationWrapper conversation;

    TranslatedMessageConfigCallback(VideoAnswerPresenter presenter, String text,
                                    CombinedConversationWrapper conversation) {
        this.presenter = presenter;
        this.text = text;
        this.conversation = conversation;
    }

    @Override
    public void onFetched(AppConfigInformation data) {
        if (data.isSupportTranslator()) {
            // presenter.user is read without a check; showTranslatedMessage only builds this
            // callback while user is non-null.
            TranslationHelper.getInstance().translate(presenter.user.getTranslatorLanguage(), text,
                    new TranslationResultCallback(this));
        } else if (!presenter.isFinished()){
            presenter.view.onChatMessage(conversation, text, null);
        }
    }

    @Override
    public void onError(String error) {
        // A failed config fetch falls back to the untranslated text rather than dropping the
        // message.
        if (!presenter.isFinished()) {
            presenter.view.onChatMessage(conversation, text, null);
        }
    }
}
