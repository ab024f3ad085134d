/*
 * Handles the server's answer to the upload-slot request. A failed call, an unsuccessful response
 * or no usable first slot ends the upload through finishUpload. A usable slot sends the file as a
 * form to that slot's URL, with an IdentifyUploadListener reporting the result. Only the first
 * slot in the list is used.
 */
package com.core.faceu.util;

import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.MultiPicturesUploadResponse;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IdentifyUploadCallback implements Callback<HttpResponse<MultiPicturesUploadResponse>> {
    /**
     * Package-private so IdentifyUploadListener can reach the manager and the file.
     */
    final IdentifyManager manager;
    final File file;

    IdentifyUploadCallback(IdentifyManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void onFailure(Call<HttpResponse<MultiPicturesUploadResponse>> call, Throwable t) {
        manager.finishUpload(file);
    }

    @Override
    public void onResponse(Call<HttpResponse<MultiPicturesUploadResponse>> call, Response<HttpResponse<MultiPicturesUploadResponse>> response) {
        if (!ResponseUtils.isSuccess(response)) {
            manager.finishUpload(file);
        } else {
            HttpResponse<MultiPicturesUploadResponse> httpResponse = response.body();
            MultiPicturesUploadResponse res = httpResponse.getData();
            List<MultiPicturesUploadResponse.UploadRequest> list = res.getUploadRequestList();
            // A null first entry counts as no slot.
            if (!CollectionUtils.isEmpty(list) && list.get(0) != null) {
                MultiPicturesUploadResponse.UploadRequest request = list.get(0);
                ScreenshotUploader.uploadPictureWithForm(request.getUrl(), this.file, request.getFormData(), new IdentifyUploadListener(this));
            } else {
                this.manager.finishUpload(this.file);
            }
        }
    }
}
