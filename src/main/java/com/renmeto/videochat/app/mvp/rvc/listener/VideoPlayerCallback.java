package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.helper.VideoDownloader;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.view.BlurredVideoPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps download events onto presenter calls. onPrepared reports a render error and onPause a
 * failed play. onPlayCompleted reports a successful play. onStop and onPlayerCreated only log.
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
        presenter.onRenderError();
    }

    @Override
    public void onProgress(BlurredVideoPlayer player, long progress) {
        LOGGER.debug("onViewPrepared");
        presenter.onProgressUpdate(player, progress);
    }

    @Override
    public void onResume() {
        LOGGER.debug("onFaceDetected");
        presenter.onFaceDetected(null);
    }

    @Override
    public void onPause() {
        LOGGER.debug("onPlayError");
        presenter.onPlayResult(null, false);
    }

    @Override
    public void onError() {
        LOGGER.debug("onError");
        presenter.onVideoError();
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
        presenter.onPlayResult(null, true);
    }
}
