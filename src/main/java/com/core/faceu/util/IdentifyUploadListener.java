/*
 * Ends the form upload. A failure calls finishUpload, which sets status 1 and deletes the file;
 * success only deletes the file and leaves the status at 2.
 */
package com.core.faceu.util;

import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;

import okhttp3.Response;

class IdentifyUploadListener implements ScreenshotUploader.UploadCallback {
    final IdentifyUploadCallback callback;

    IdentifyUploadListener(IdentifyUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        this.callback.manager.finishUpload(this.callback.file);
    }

    @Override
    public void onSuccess(Response response) {
        FileUtils.deleteFile(this.callback.file);
    }
}
