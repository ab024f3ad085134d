/*
 * Tracks one identity-image upload through uploadStatus. uploadIdentifyImage sets it to 2,
 * schedules a status recheck ten minutes later and asks the server for an upload slot, passing an
 * IdentifyUploadCallback that leads on to the file upload. finishUpload sets 1 and deletes the
 * image, and the delayed task overwrites the status with whatever the remote status fetch returns.
 */
package com.core.faceu.util;

import android.os.Handler;

import com.renmeto.videochat.app.data.request.GetFemaleCertifyAppealRequest;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.FileUtils;

import callback.FetchCallback;

import java.io.File;
import java.util.Collections;

/**
 * 记录身份认证图片的上传状态（2：上传中，1：已结束）
 */
public class IdentifyManager {
    private Handler handler;
    private int uploadStatus;
    private static class IdentifyManagerHolder {
        private static final IdentifyManager INSTANCE = new IdentifyManager();
    }

    public IdentifyManager() {
        // Handler() binds to the Looper of the thread that first calls getInstance, which must
        // have one; the delayed recheck runs on that thread.
        handler = new Handler();
    }

    public static IdentifyManager getInstance() {
        return IdentifyManagerHolder.INSTANCE;
    }

    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            RemoteConfigManager.getInstance().getIdentifyStatus(new FetchCallback<Integer>() {
                @Override
                public void onFetched(Integer data) {
                    if (data != null) {
                        // 更新中间状态
                        uploadStatus = data;
                    }
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
    };

    public boolean isNeedUpload() {
        // Starts false, since uploadStatus begins at 0.
        return 1 == uploadStatus;
    }

    public void setUploadStatus(int status) {
        uploadStatus = status;
        // Any status other than 2 ends the upload, so the pending recheck is cancelled.
        if (2 != uploadStatus) {
            handler.removeCallbacks(timeoutTask);
        }
    }

   public void uploadIdentifyImage(File file) {
        uploadStatus = 2;
        handler.removeCallbacks(timeoutTask);
        // 10分钟后重新获取一次状态
        handler.postDelayed(timeoutTask, 1000 * 60 * 10);
        GetFemaleCertifyAppealRequest request = new GetFemaleCertifyAppealRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setExtensions(Collections.singletonList("jpeg"));
        ApiClient.getApiService().requestIdentifyData(request)
                .enqueue(new IdentifyUploadCallback(this, file));
    }

    final void finishUpload(File file) {
        uploadStatus = 1;
        FileUtils.deleteFile(file);
    }
}
