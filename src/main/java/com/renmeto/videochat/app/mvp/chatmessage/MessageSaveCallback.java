/*
 * Last step of an image send. Once the remote message is saved, it reports MSG_SEND as a
 * non-template message with no previous message and appends it to the view, unless the presenter
 * is invalid.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.core.im.source.entities.OldConversationMessage;

import callback.ResultCallback;

class MessageSaveCallback extends ResultCallback.UserSaveCallback<OldConversationMessage> {
    final UploadCallback uploadCallback;

    MessageSaveCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFinished(final OldConversationMessage t) {
        if (uploadCallback.imageUploadCallback.presenter.isInvalid()) {
            return;
        }
        uploadCallback.imageUploadCallback.presenter.trackMessageSent(t, false, null);
        uploadCallback.imageUploadCallback.presenter.view.appendMessage(t);
    }

}
