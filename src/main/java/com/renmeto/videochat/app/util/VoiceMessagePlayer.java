package com.renmeto.videochat.app.util;

import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays one voice message of a chat at a time (a second tap on the playing one stops it), and
 * downloads audio files to a local file.
 */
public final class VoiceMessagePlayer {

    private static final Logger logger = LoggerFactory.getLogger(VoiceMessagePlayer.class);
    private static final VoiceMessagePlayer INSTANCE = new VoiceMessagePlayer();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Told on the main thread whether the file arrived. */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    private MediaPlayer player;
    private String playingUrl;
    private View playingIcon;
    private View playingProgress;

    private VoiceMessagePlayer() {
    }

    public static VoiceMessagePlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Shows on a message's views whether its audio is the one playing: the icon selected, the
     * progress visible.
     */
    public void bindView(View icon, View progress, String url) {
        boolean playing = url != null && url.equals(playingUrl);
        icon.setSelected(playing);
        progress.setVisibility(playing ? View.VISIBLE : View.GONE);
        if (playing) {
            playingIcon = icon;
            playingProgress = progress;
        }
    }

    /**
     * Plays the message's audio; the one playing stops first, and tapping it again only stops it.
     */
    public void play(View icon, View progress, String url) {
        boolean wasPlaying = url != null && url.equals(playingUrl);
        stop();
        if (wasPlaying || url == null) {
            return;
        }
        playingUrl = url;
        playingIcon = icon;
        playingProgress = progress;
        bindView(icon, progress, url);
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            logger.error("play voice message failed", e);
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingUrl = null;
        if (playingIcon != null) {
            playingIcon.setSelected(false);
        }
        if (playingProgress != null) {
            playingProgress.setVisibility(View.GONE);
        }
        playingIcon = null;
        playingProgress = null;
    }

    public void release() {
        stop();
    }

    /** Downloads the url into the file. */
    public static void download(String url, File file, DownloadCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error("download {} failed", url, e);
                ThreadExecutor.runOnMainThread(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                            ok = true;
                        }
                    }
                } catch (IOException e) {
                    logger.error("download {} failed", url, e);
                    file.delete();
                }
                boolean success = ok;
                ThreadExecutor.runOnMainThread(() -> {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                });
            }
        });
    }

    public static void downloadFile(String url, File file, DownloadCallback callback) {
        download(url, file, callback);
    }
}
