/*
 * Callbacks a download task uses to report a saved file path, a timeout or a failure.
 */
package com.renmeto.videochat.app.mvp.carddiscover.download;

public interface DownloadListener2 {
    void onSuccess(String path);

    void onTimeout(String err);

    void onFailed(String err);
}
