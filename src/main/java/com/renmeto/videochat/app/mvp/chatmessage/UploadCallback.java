/*
 * Receives the result of uploading an image file. A failure marks the message -1. A success points
 * the message parameter at the uploaded location, sets the conversation to NORMAL and saves it,
 * then sends the message remotely with MessageSaveCallback.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.net.Uri;
import android.text.TextUtils;

import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.response.GetIMResponse;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;

import okhttp3.Response;

class UploadCallback implements ScreenshotUploader.UploadCallback {
    final ImageUploadCallback imageUploadCallback;
    final GetIMResponse.UploadRequest request;

    UploadCallback(ImageUploadCallback imageUploadCallback, GetIMResponse.UploadRequest request) {
        this.imageUploadCallback = imageUploadCallback;
        this.request = request;
    }

    @Override
    public void onFailure() {
        imageUploadCallback.presenter.updateSendStatus(imageUploadCallback.message, -1);
    }

    @Override
    public void onSuccess(Response response) {
        String location;
        // The Location header wins when present. Otherwise the location is the upload URL, a slash
        // and the URL-encoded form key; for example, the key a b.jpg gives the URL followed by
        // /a%20b.jpg.
        if (TextUtils.isEmpty(response.headers().get("Location"))) {
            location = request.getUrl() + '/' + Uri.encode(request.getFormData().getKey());
        } else {
            location = response.headers().get("Location");
        }
        MediaMessageParameter parameter =
                new MediaMessageParameter(location, location, 1, "");
        parameter.setWidth(imageUploadCallback.width);
        parameter.setHeight(imageUploadCallback.height);
        String mediaMessageParameterJson = JsonUtil.toJson(parameter);
        imageUploadCallback.message.setParameter(mediaMessageParameterJson);
        // Marked NORMAL as sendTextMessage does for text.
        imageUploadCallback.presenter.conversationWrapper.getConversation().setConversationType("NORMAL");
        ConversationHelper.getInstance().setConversation(imageUploadCallback.presenter.conversationWrapper.getConversation(), null);
        ConversationMessageHelper.getInstance().sendRemoteMessage(false, imageUploadCallback.presenter.conversationWrapper, imageUploadCallback.message, new MessageSaveCallback(this));
    }
}
