/*
 * Decides, once the app configuration is fetched, whether a chat text is translated before it is
 * shown. When translation is supported, it hands the text and the current user's translator
 * language to TranslationHelper, and TranslationCallback finishes the display. Otherwise, or when
 * the fetch fails, it shows the text with null in place of a translation, unless the presenter is
 * already destroyed.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.TranslationHelper;

import callback.FetchCallback;

class TranslationFetchCallback implements FetchCallback<AppConfigInformation> {

    final VideoCallPresenter presenter;
    final String text;
    final CombinedConversationWrapper conversation;

    TranslationFetchCallback(VideoCallPresenter presenter, String text, CombinedConversationWrapper conversation) {
        this.presenter = presenter;
        this.text = text;
        this.conversation = conversation;
    }

    @Override
    public void onFetched(AppConfigInformation result) {
        if (result.isSupportTranslator()) {
            TranslationHelper.getInstance().translate(presenter.currentUser.getTranslatorLanguage(), text, new TranslationCallback(this));
        } else {
            if (presenter.isDestroyed()) {
                return;
            }

            presenter.view.showConversation(conversation, text, null);
        }
    }

    @Override
    public void onError(String error) {
        if (presenter.isDestroyed()) {
            return;
        }

        presenter.view.showConversation(conversation, text, null);
    }
}
