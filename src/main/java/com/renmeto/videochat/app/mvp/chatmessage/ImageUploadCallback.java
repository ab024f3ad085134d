/*
 * Handles the response to the upload-target request, the first asynchronous step of an image send
 * started by sendImageMessage. On success it uploads the file to the returned URL with the
 * returned form data through ScreenshotUploader and passes the outcome to UploadCallback. An
 * unsuccessful response or a failed call marks the message with status -1 through the presenter.
 * It keeps the file, the size and the local message so the later steps can reach them.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.data.response.GetIMResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.core.im.source.entities.OldConversationMessage;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传图片回调
 */
class ImageUploadCallback implements Callback<HttpResponse<GetIMResponse>> {
    /**
     * UploadCallback and MessageSaveCallback also reach the presenter through this field.
     */
    final ChatConversationPresenter presenter;
    final File file;
    final int width;
    final int height;
    final OldConversationMessage message;

    ImageUploadCallback(ChatConversationPresenter presenter, File file, int width, int height, OldConversationMessage message) {
        this.presenter = presenter;
        this.file = file;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void onResponse(Call<HttpResponse<GetIMResponse>> call, Response<HttpResponse<GetIMResponse>> response) {
        if (ResponseUtils.isSuccessWithData(response)) {
            GetIMResponse.UploadRequest request = response.body().getData().getUploadRequest();
            // The upload request is also passed to UploadCallback, which needs its URL and form
            // key to build the location.
            ScreenshotUploader.uploadIfExists(
                    request.getUrl(),
                    file,
                    request.getFormData(),
                    new UploadCallback(this, request)
            );
        } else {
            presenter.updateSendStatus(message, -1);
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<GetIMResponse>> call, Throwable t) {
        presenter.updateSendStatus(message, -1);
    }
}
