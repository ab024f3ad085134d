package com.renmeto.videochat.app.util;

import android.net.Uri;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays a short local intro video in a VideoView, looping and without sound.
 */
public final class VideoLoader {

    private VideoLoader() {
    }

    public static void load(VideoView view, File videoFile) {
        view.setOnPreparedListener(player -> {
            player.setLooping(true);
            player.setVolume(0f, 0f);
        });
        view.setVideoURI(Uri.fromFile(videoFile));
        view.start();
    }

    public static void loadVideo(VideoView view, File videoFile) {
        load(view, videoFile);
    }
}
