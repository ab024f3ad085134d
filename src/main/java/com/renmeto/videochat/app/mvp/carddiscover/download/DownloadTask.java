/*
 * Runs one download through the shared DownloadClient, streams the response body into a file and
 * reports the outcome to a DownloadListener2. Failures and timeouts are posted as messages to this
 * Handler, so those callbacks run on the Looper of the thread that created the task, while
 * onSuccess is called directly on OkHttp's callback thread. The volatile flags are written by
 * start, pause and cancel on the caller's side and read inside the copy loop on OkHttp's thread.
 * resetStutus clears them when a run ends so start can be called again.
 */
package com.renmeto.videochat.app.mvp.carddiscover.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@NBSInstrumented
public class DownloadTask extends Handler {
    private static final String TAG = "DownloadTask";
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private volatile boolean isDownloading = false;
    private volatile boolean cancel;
    private int timeOut;
    private DownloadListener2 mListner;
    private DownloadInfo mPoint;
    private DownloadClient mDownLoadUtil;
    private volatile boolean pause;
    private static final int MSG_FINISH = 0x2;
    private static final int MSG_FAILED = 0x5;
    private static final int MSG_TIME_OUT = 0x6;

    DownloadTask(DownloadInfo point, int outTime, DownloadListener2 listener) {
        mPoint = point;
        mListner = listener;
        timeOut = outTime;
        mDownLoadUtil = DownloadClient.getInstance(timeOut);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    private void resetStutus() {
        pause = false;
        cancel = false;
        isDownloading = false;
    }

    /**
     * @function 取消下载
     */

    public void cancel() {
        cancel = true;
        // Only an idle task drops its listener at once, which also makes handleMessage discard any
        // failure still queued; a running download instead sees the flag in its copy loop and
        // stops.
        if (!isDownloading && mListner != null) {
            resetStutus();
            mListner = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mListner == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        switch (msg.what) {
            case MSG_FAILED:
                resetStutus();
                mListner.onFailed("fialed");
                break;
            case MSG_TIME_OUT:
                // No reset here: onFailure resets the flags right after posting this message.
                mListner.onTimeout("timeout");
                break;
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * @function 暂停下载
     */
    public void pause() {
        pause = true;
    }

    /**
     * @function 开始下载
     */
    public synchronized void start() {
        try {
            if (TextUtils.isEmpty(mPoint.getUrl())) {
                Log.i("onFailure", "--------");
                // The delay is timeOut/2 milliseconds, for example 5 ms when timeOut is 10.
                sendEmptyMessageDelayed(MSG_FAILED, timeOut/2);
                return;
            }
            Log.e(TAG, "start: "+isDownloading+"\t"+mPoint.getUrl());
            // start is synchronized, so this check and the assignment below let only one request
            // run per task until the flags are reset.
            if (isDownloading) {
                return;
            }
            isDownloading = true;
            mDownLoadUtil.download(mPoint.getUrl(), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Only an exception whose message is exactly timeout goes to onTimeout; every
                    // other I/O failure goes to onFailed.
                    if ("timeout".equals(e.getMessage())) {
                        sendEmptyMessage(MSG_TIME_OUT);
                    } else {
                        sendEmptyMessage(MSG_FAILED);
                    }
                    resetStutus();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;
                    InputStream is = null;
                    String saveDir = isExistDir(mPoint.getSaveDir());
                    try {
                        is = response.body().byteStream();
                        // A non-successful status is reported as a failure before any file is
                        // created.
                        if (!response.isSuccessful()) {
                            sendEmptyMessage(MSG_FAILED);
                            resetStutus();
                            return;
                        }
                        response.body().contentLength();
                        File file = new File(saveDir, mPoint.getFileName());
                        fos = new FileOutputStream(file);
                        while (true) {
                            // Reads up to 2048 bytes per pass; the flags are checked before each
                            // write, so a cancel or pause leaves the bytes written so far in the
                            // file.
                            int bytes_read = is.read(buf);
                            if (bytes_read != -1) {

                                // Cancel or pause stops the copy silently. No listener is called,
                                // and the flags are reset so a later start() can run.
                                if (cancel||pause) {
                                    resetStutus();
                                    break;
                                }

                                fos.write(buf, 0, bytes_read);
                            } else {
                                // End of stream: the file is flushed before its path is handed to
                                // the listener.
                                fos.flush();
                                mListner.onSuccess(file.getAbsolutePath());
                                resetStutus();
                                break;

                            }
                        }

                    } catch (Exception e) {
                        // Any error while copying is posted as a failure after timeOut
                        // milliseconds; handleMessage resets the flags when it delivers it.
                        sendEmptyMessageDelayed(MSG_FAILED, timeOut);

                    } finally {
                        // Close failures are ignored so that closing the output stream is still
                        // attempted when closing the input stream fails.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {


                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {

                        }

                    }
                }
            });
        } catch (IOException e) {
            // Reached if download throws IOException while enqueueing; the failure is posted at
            // once and the flags cleared.
            e.printStackTrace();
            Log.i("onFailure", e.getMessage());
            sendEmptyMessage(MSG_FAILED);
            resetStutus();
        }
    }

}
