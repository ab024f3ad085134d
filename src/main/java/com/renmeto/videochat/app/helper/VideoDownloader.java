/*
 * Downloads a video over HTTP into one cache file, plays it with a BlurredVideoPlayer, and relays
 * player events to a VideoDownloadCallback. startDownload enqueues the download and marks its task
 * id as current. Once the body is saved, playback starts on the main thread only if that task is
 * still current and no cancel has happened. Players are kept by task id until releasePlayer, which
 * also deletes the file.
 */
package com.renmeto.videochat.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.util.MatchSuccessListenerUtil;
import com.renmeto.videochat.app.view.BlurredVideoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads a video to a temporary file and plays it with a {@link BlurredVideoPlayer}.
 */
@NBSInstrumented
public class VideoDownloader {

    private static final Logger logger = LoggerFactory.getLogger(VideoDownloader.class);

    /**
     * Every task writes and plays the same "tmpvideo.mp4" in the cache directory, so a newer
     * download overwrites an older one.
     */
    private File tempFile;
    private LongSparseArray<BlurredVideoPlayer> players;
    private VideoDownloadCallback callback;
    private Context context;
    private Handler mainHandler;
    /**
     * The task whose finished download may start playback; set to zero by cancelDownload and
     * releasePlayer.
     */
    private long currentTaskId;
    private boolean cancelled;

    /**
     * One client shared by all instances, built on first use with 10 s connect and write timeouts
     * and a 30 s read timeout.
     */
    private static OkHttpClient httpClient;

    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            httpClient = NBSOkHttp3Instrumentation.builderInit(builder);
        }
        return httpClient;
    }

    public VideoDownloader(Context context, VideoDownloadCallback callback) {
        this.context = context;
        this.callback = callback;
        tempFile = new File(CCApplication.getInstance().getCacheDir(), "tmpvideo.mp4");
        players = new LongSparseArray<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void cancelDownload() {
        cancelled = true;
        currentTaskId = 0;
    }

    public void startDownload(final String url, final long taskId, final float startTime,
                              final float endTime, final String cacheKey) {
        downloadVideo(url, taskId, startTime, endTime, cacheKey);
        // Set after enqueueing, but compared only later on the main thread, so a newer task wins.
        // Example: start task 5, then task 6; when 5 finishes, 5 != 6 and it is not played.
        currentTaskId = taskId;
    }

    private void downloadVideo(final String url, final long taskId, final float startTime,
                               final float endTime, final String cacheKey) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        getHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure and a non-success status both end in callback.onError on the
                // main thread.
                logger.warn("Download mp4 failed {}", e);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logger.debug("onResponse {}", response);
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                    return;
                }
                // The nested finally blocks close the sink, then the response, even if writing
                // throws; an exception then propagates to OkHttp, and no VideoDownloadCallback
                // method is called.
                try {
                    BufferedSink sink = Okio.buffer(Okio.sink(tempFile));
                    try {
                        sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                } finally {
                    response.close();
                }
                // The cache copy is saved whenever a key is given, even if the task was cancelled
                // or replaced in the meantime.
                if (!TextUtils.isEmpty(cacheKey)) {
                    MatchSuccessListenerUtil.saveVideoCache(tempFile, cacheKey, url);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled || taskId != currentTaskId) {
                            return;
                        }

                        startPlayer(taskId, startTime, endTime);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread. It stores the player under taskId, starts prepare, and reports the
     * player through onProgress at once, before any prepared event.
     */
    private void startPlayer(final long taskId, final float startTime, final float endTime) {
        BlurredVideoPlayer player = new BlurredVideoPlayer(context,
                tempFile,
                startTime,
                endTime,
                new BlurredVideoPlayer.PlaybackListener() {
                    @Override
                    public void onPlaybackStart() {
                        if (null == mainHandler) {
                            return;
                        }

                        // Only this event is posted to the main handler and null-checks callback;
                        // the others call callback directly from the listener.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback == null) {
                                    return;
                                }

                                callback.onPrepared();
                            }
                        });
                    }

                    @Override
                    public void onEffectStart() {
                        // Player events are renamed on the way out: effect start becomes onResume,
                        // player error becomes onPause, and effect end becomes onStop.
                        callback.onResume();
                    }

                    @Override
                    public void onPlayerError() {
                        callback.onPause();
                    }

                    @Override
                    public void onEffectEnd() {
                        callback.onStop();
                    }

                    @Override
                    public void onPrepared(BlurredVideoPlayer player) {
                        callback.onPlayerCreated(player);
                    }

                    @Override
                    public void onCompletion() {
                        callback.onPlayCompleted();
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
        players.put(taskId, player);
        player.prepare();
        callback.onProgress(player, taskId);
    }

    public void releasePlayer(long taskId) {
        BlurredVideoPlayer player = players.get(taskId);
        if (player != null) {
            player.release();
        }
        // Resetting the current task here means a download still in flight for another task will
        // not start playback, and its file is deleted below.
        currentTaskId = 0;
        players.remove(taskId);
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    public void pausePlayer(long taskId) {
        BlurredVideoPlayer player = players.get(taskId);
        if (player != null) {
            player.onPause();
        }
    }
    public interface VideoDownloadCallback {
        void onPrepared();
        void onPlayerCreated(BlurredVideoPlayer player);

        void onPause();

        void onResume();

        /**
         * 播放完毕
         */
        void onPlayCompleted();

        void onStop();

        void onProgress(BlurredVideoPlayer player, long taskId);

        void onError();
    }
}
