/*
 * Relays VideoDownloader callbacks one to one into calls on the presenter held since construction,
 * logging a fixed tag for each event.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.helper.VideoDownloader;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.view.BlurredVideoPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps download events onto presenter calls. onPrepared starts the local preview, onPause ends
 * the match as a local cancel without skip and onPlayCompleted with skip. onStop and
 * onPlayerCreated only log.
 */
public class VideoPlayerCallback implements VideoDownloader.VideoDownloadCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(VideoPlayerCallback.class);

    private MatchConversationView presenter;

    public VideoPlayerCallback(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared() {
        LOGGER.debug("onRenderError");
        presenter.startLocalPreview();
    }

    @Override
    public void onProgress(BlurredVideoPlayer player, long progress) {
        LOGGER.debug("onViewPrepared");
        // The player and progress value go to bindSurfaceView unchanged.
        presenter.bindSurfaceView(player, progress);
    }

    @Override
    public void onResume() {
        LOGGER.debug("onFaceDetected");
        // Resume is reported to the presenter as an ignored message with a null argument.
        presenter.onMessageIgnored(null);
    }

    @Override
    public void onPause() {
        LOGGER.debug("onPlayError");
        presenter.onMatchCancelledWithFlag(null, false);
    }

    @Override
    public void onError() {
        LOGGER.debug("onError");
        // Errors go to onMatchError with no detail, so the failure cause is not passed on.
        presenter.onMatchError();
    }

    @Override
    public void onStop() {
        LOGGER.debug("onSmileReceived");
        // on smile received
    }

    @Override
    public void onPlayerCreated(BlurredVideoPlayer player) {
        LOGGER.debug("onVideoPrepared");
    }

    @Override
    public void onPlayCompleted() {
        LOGGER.debug("onVideoCompletion");
        presenter.onMatchCancelledWithFlag(null, true);
    }
}
