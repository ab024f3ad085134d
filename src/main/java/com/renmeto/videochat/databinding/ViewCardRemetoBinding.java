/*
 * Binds a FrameLayout-rooted card holding a name text, an image, a rounded avatar and two player
 * views, CustomPlayerView and VideoPlayerView. bind() finds the first four children in a nested
 * chain that tracks the current id, then checks video_card separately. Any missing child stops
 * binding with a NullPointerException naming its resource, and the instance exists only when all
 * five are present.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.VideoPlayerView;

public final class ViewCardRemetoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    /**
     * Filled from the child with id say_hi_view, which must be a RoundedImageView or a subclass.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * The view under video_player must be a CustomPlayerView, and it is the last view in the
     * nested chain.
     */
    @NonNull
    public final CustomPlayerView videoPlayer;

    /**
     * Looked up outside the chain with its own null check and message.
     */
    @NonNull
    public final VideoPlayerView videoCard;

    /**
     * The constructor takes nameText before imageView, which is the reverse of the field order,
     * and bind() passes arguments in that order.
     */
    private ViewCardRemetoBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
                                  @NonNull ImageView imageView, @NonNull RoundedImageView avatarImage,
                                  @NonNull CustomPlayerView videoPlayer,
        @NonNull VideoPlayerView videoCard) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.videoPlayer = videoPlayer;
        this.videoCard = videoCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardRemetoBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so a null result drops to the throw at the end with
        // id naming the missing view. For example, if name_text and image_view are found but
        // say_hi_view is not, id holds R.id.say_hi_view and the message names it.
        int id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.say_hi_view;
                RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.video_player;
                    CustomPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
                    if (videoPlayer != null) {
                        VideoPlayerView videoCard = ViewBindings.findChildViewById(rootView, R.id.video_card);
                        if (videoCard == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_card)));
                        }

                        // The FrameLayout cast runs last, after all five children were found.
                        return new ViewCardRemetoBinding((FrameLayout) rootView, nameText, imageView,
                                avatarImage, videoPlayer, videoCard);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
