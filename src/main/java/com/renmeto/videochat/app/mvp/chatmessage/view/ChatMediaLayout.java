/*
 * Chat-screen widget that shows one media message, either as a fitted image loaded with Glide or
 * as an auto-playing, looping video. setConversationMessage chooses the mode from the message's
 * media type: 1 or 3 for image, 2 or 4 for video. It toggles the thumbnail and placeholder views,
 * and for video it starts playback with a progress indicator that hides on the first rendered
 * frame. refreshMedia later releases whatever the stored message started, so it relies on
 * setConversationMessage having run first.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.VideoPlayer;
import com.renmeto.videochat.app.view.CircularProgressView;
import com.renmeto.videochat.app.view.VideoPlayerView;
import com.core.im.source.entities.OldConversationMessage;

import com.bumptech.glide.request.RequestOptions;

public class ChatMediaLayout extends FrameLayout {

    FrameLayout placeholderLayout;
    CircularProgressView progressBar;
    ImageView thumbnailView;
    VideoPlayerView playerView;

    private OldConversationMessage conversationMessage;

    /**
     * Shared Glide options: fit the image inside the view, skip animation, and show a solid
     * placeholder color while loading.
     */
    private RequestOptions imageOptions;
    private Context context;

    public ChatMediaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_media, this);
        playerView = view.findViewById(R.id.exo_video_view);
        progressBar = view.findViewById(R.id.progress_view);
        placeholderLayout = view.findViewById(R.id.layout_thumb_placeholder);
        thumbnailView = view.findViewById(R.id.image_view_thumbnail);
        imageOptions = new RequestOptions().fitCenter().dontAnimate().placeholder(R.color.chat_thumb_placeholder);
    }

    /**
     * set video for the player widget
     */
    private void setupPlayer(String videoUrl) {

        // The progress indicator stays visible until onFirstFrame fires, which covers the
        // buffering time before the first frame renders.
        progressBar.setVisibility(VISIBLE);

        playerView.setPlayerFocusChanged(focused -> {

        });

        playerView.setResizeMode(3);

        // The video starts by itself once the source is set, repeats indefinitely and plays with
        // sound.
        playerView.setAutoPlay(true);
        playerView.setLooping(true);
        playerView.setMute(false);
        playerView.setSource(videoUrl);
        playerView.setInfoListener(new VideoPlayer.RenderListener() {
            @Override
            public void onFirstFrame() {
                if (progressBar.getVisibility() == VISIBLE) {
                    progressBar.setVisibility(GONE);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        playerView.setStateListener((stateChangedPlayer, state) -> {
        });
        playerView.start();
    }

    public void refreshMedia() {
        // Does nothing before a message has been set. Otherwise it cancels the Glide load for
        // image types or stops playback for video types, matching the branch
        // setConversationMessage took. Any other type takes no action.
        if (conversationMessage != null) {
            int messageType = conversationMessage.getMediaMessageParameter().getMessageType();
            if (messageType == 1 || messageType == 3) { // image
                Glide.with(context).clear(thumbnailView);
            } else if (messageType == 2 || messageType == 4) { // video
                playerView.stopPlayback();
            }
        }
    }

    public void setConversationMessage(@NonNull OldConversationMessage oldConversationMessage) {
        this.conversationMessage = oldConversationMessage;
        // Types outside 1 to 4 match neither branch, so the views stay as they were.
        if (oldConversationMessage.getMediaMessageParameter().getMessageType() == 1 || oldConversationMessage.getMediaMessageParameter().getMessageType() == 3) { // image
            placeholderLayout.setVisibility(GONE);
            thumbnailView.setVisibility(VISIBLE);
            // Loads the full-size URL into the thumbnail view using the shared options.
            Glide.with(context)
                    .load(oldConversationMessage.getMediaMessageParameter().getFullSize())
                    .apply(imageOptions)
                    .into(thumbnailView);
        } else if (oldConversationMessage.getMediaMessageParameter().getMessageType() == 2 || oldConversationMessage.getMediaMessageParameter().getMessageType() == 4) { // video
            placeholderLayout.setVisibility(VISIBLE);
            thumbnailView.setVisibility(GONE);
            setupPlayer(oldConversationMessage.getMediaMessageParameter().getVideoUrl());
        }
    }
}
