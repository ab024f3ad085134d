/*
 * Binds an inflated call-answer connection layout whose root is a RelativeLayout, keeping each
 * child view in a final field. bind looks up the ids in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find; otherwise it hands all the views to
 * the private constructor. The root itself fills two slots, since getRoot and overlayLayout both
 * return the same RelativeLayout.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renmeto.videochat.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.match.MatchView;
import android.widget.LinearLayout;

public final class LayoutVideoAnswerConnectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LottieAnimationView firstAnimation;

    @NonNull
    public final LottieAnimationView secondAnimation;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Bound to R.id.google_login_btn. Several fields here have names unrelated to their ids
     * (nameText reads education_text, statusText reads receive_name), so trace views by the id
     * used in bind, not by the field name.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Not a child view. bind assigns the root itself here, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final MatchView matchView;

    @NonNull
    public final RelativeLayout connectLayout;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final CustomPlayerView playerView;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final LinearLayout waitingLayout;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Private, so instances come only from bind. Each argument is stored unchanged in the field of
     * the same name.
     */
    private LayoutVideoAnswerConnectBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull LottieAnimationView firstAnimation,
            @NonNull LottieAnimationView secondAnimation,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout overlayLayout,
            @NonNull MatchView matchView,
            @NonNull RelativeLayout connectLayout,
            @NonNull ImageView photoImage,
            @NonNull TextView nameText,
            @NonNull TextView statusText,
            @NonNull TextView timerText,
            @NonNull TextView infoText,
            @NonNull TextView hintText,
            @NonNull TextView actionText,
            @NonNull CustomPlayerView playerView,
      @NonNull TextView tvStatus, @NonNull LinearLayout waitingLayout, @NonNull FrameLayout
      topLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.overlayLayout = overlayLayout;
        this.matchView = matchView;
        this.connectLayout = connectLayout;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timerText = timerText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.playerView = playerView;
        this.tvStatus = tvStatus;
        this.waitingLayout = waitingLayout;
        this.topLayout = topLayout;
    }

    /**
     * Returns the RelativeLayout passed to bind, which is the same object as overlayLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is an inflated instance of the matching layout and is a
     * RelativeLayout. Only the first missing id in the order below is reported.
     */
    @NonNull
    public static LayoutVideoAnswerConnectBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar_image_2;
            // The search covers rootView's descendants only and gives null when nothing matches. A
            // view with this id but of another class fails with ClassCastException at this
            // assignment, not at the null check.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.first_animation;
            LottieAnimationView firstAnimation = ViewBindings.findChildViewById(rootView, id);
            if (firstAnimation == null) {
                break missingId;
            }

            id = R.id.second_animation;
            LottieAnimationView secondAnimation = ViewBindings.findChildViewById(rootView, id);
            if (secondAnimation == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.google_login_btn;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast happens only after the first five lookups succeed. A non-RelativeLayout
            // root that lacks one of those ids reports the missing id; one that has them all
            // throws ClassCastException here.
            RelativeLayout overlayLayout = (RelativeLayout) rootView;

            id = R.id.match_view;
            MatchView matchView = ViewBindings.findChildViewById(rootView, id);
            if (matchView == null) {
                break missingId;
            }

            id = R.id.connect_layout;
            RelativeLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectLayout == null) {
                break missingId;
            }

            id = R.id.photo_image;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.education_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.receive_name;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.hint_text_4;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.action_text_5;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.player_view;
            CustomPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
              break missingId;
            }

            // Required like every other lookup, so a layout without waiting_layout cannot be bound
            // at all.
            id = R.id.waiting_layout;
            LinearLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
            if (waitingLayout == null) {
              break missingId;
            }

            // A FrameLayout child found by id, separate from the root and from overlayLayout.
            id = R.id.top_layout;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
              break missingId;
            }

            // Argument order must match the constructor. Many of the parameters are TextViews, so
            // a swapped pair compiles but binds the wrong view.
            return new LayoutVideoAnswerConnectBinding((RelativeLayout) rootView, avatarImage,
                    firstAnimation, secondAnimation, frameContainer, iconImage, overlayLayout,
                    matchView, connectLayout, photoImage, nameText, statusText, timerText, infoText,
                    hintText, actionText, playerView,
                tvStatus, waitingLayout, topLayout);
        }
        // id holds the id whose lookup returned null. getResourceName renders it as
        // package:type/name; for example, a missing tv_status ends the message with :id/tv_status.
        // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Ends bind with an exception rather than returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
