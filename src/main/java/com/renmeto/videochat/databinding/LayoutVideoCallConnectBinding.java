/*
 * Binds an inflated outgoing video-call connection layout whose root is a RelativeLayout, holding
 * each child view in a final field for direct access. bind resolves the ids one by one in a fixed
 * order. At the first absent id it throws a NullPointerException carrying that id's resource name;
 * otherwise it passes all views to the private constructor. The root doubles as topLayout, so
 * getRoot and that field are one object. Many ids are shared with the answer-connect binding but
 * are stored under different field names.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.match.MatchView;
import com.renmeto.videochat.R;

public final class LayoutVideoCallConnectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LottieAnimationView firstAnimation;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LottieAnimationView secondAnimation;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Bound to R.id.google_login_btn, which the answer-connect binding stores as iconImage.
     * Likewise connect_layout becomes footerLayout here, photo_image becomes iconImage and
     * info_text becomes labelText, so match views across the two bindings by id, not by field
     * name.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Not a child view. bind assigns the root itself here, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final MatchView matchView;

    @NonNull
    public final RelativeLayout centerLayout;

    /**
     * Found under R.id.connect_layout, the id the answer-connect binding stores as connectLayout.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final CustomPlayerView playerView;

    @NonNull
    public final TextView videoCallRate;

    @NonNull
    public final TextView tvVideoCallUserName;

    @NonNull
    public final TextView tvCountDown;

    /**
     * Typed only as View, so any widget class under R.id.cl_price satisfies the lookup.
     */
    @NonNull
    public final View clPrice;

    @NonNull
    public final TextView tvCardCancel;

    /**
     * Private, so bind is the only source of instances. The arguments are stored as given, with no
     * null checks beyond those in bind.
     */
    private LayoutVideoCallConnectBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView avatarImage,
            @NonNull LottieAnimationView firstAnimation,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout detailLayout,
            @NonNull LottieAnimationView secondAnimation,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageView badgeImage,
            @NonNull ImageView coverImage,
            @NonNull RelativeLayout topLayout,
            @NonNull LinearLayout infoLayout,
            @NonNull MatchView matchView,
            @NonNull RelativeLayout centerLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView nameText,
            @NonNull TextView statusText,
            @NonNull TextView timeText,
            @NonNull TextView countText,
            @NonNull TextView labelText,
            @NonNull TextView hintText,
            @NonNull TextView actionText,
            @NonNull CustomPlayerView playerView,
        @NonNull TextView videoCallRate,
        @NonNull TextView tvVideoCallUserName,
        @NonNull TextView tvCountDown,
        @NonNull View clPrice,
        @NonNull TextView tvCardCancel) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.firstAnimation = firstAnimation;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.secondAnimation = secondAnimation;
        this.bottomLayout = bottomLayout;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.topLayout = topLayout;
        this.infoLayout = infoLayout;
        this.matchView = matchView;
        this.centerLayout = centerLayout;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.countText = countText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.playerView = playerView;
        this.videoCallRate = videoCallRate;
        this.tvVideoCallUserName = tvVideoCallUserName;
        this.tvCountDown = tvCountDown;
        this.clPrice = clPrice;
        this.tvCardCancel = tvCardCancel;
    }

    /**
     * Returns the view bind received, which is the same object as topLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is an inflated instance of the matching layout and a RelativeLayout.
     * Lookups stop at the first missing id, so later views are not checked once one fails.
     */
    @NonNull
    public static LayoutVideoCallConnectBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by its resource name.
        int id;
        // Code after this labeled block runs only when a break leaves it, which happens only on a
        // null lookup.
        missingId: {
            id = R.id.title_text;
            // findChildViewById searches descendants of rootView and returns null on no match. A
            // matching id on a view that is not a TextView throws ClassCastException at this
            // assignment.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.avatar_image_2;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.first_animation;
            LottieAnimationView firstAnimation = ViewBindings.findChildViewById(rootView, id);
            if (firstAnimation == null) {
                break missingId;
            }

            id = R.id.subtitle_text_2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.second_animation;
            LottieAnimationView secondAnimation = ViewBindings.findChildViewById(rootView, id);
            if (secondAnimation == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.guide_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.google_login_btn;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // This cast runs only after the nine lookups above succeed. A root that is not a
            // RelativeLayout then fails with ClassCastException here rather than with the
            // missing-id message.
            RelativeLayout topLayout = (RelativeLayout) rootView;

            // The id is match_ban_view, stored as a LinearLayout named infoLayout.
            id = R.id.match_ban_view;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.match_view;
            MatchView matchView = ViewBindings.findChildViewById(rootView, id);
            if (matchView == null) {
                break missingId;
            }

            id = R.id.center_layout;
            RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = R.id.connect_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.photo_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.name_text_4;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.count_text_2;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // info_text is stored as labelText here, while the answer-connect binding calls the
            // same id infoText.
            id = R.id.info_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.hint_text_5;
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

            // The last five lookups are as strict as the rest. A layout missing any of them cannot
            // be bound.
            id = R.id.video_call_rate;
            TextView videoCallRate = ViewBindings.findChildViewById(rootView, id);
            if (videoCallRate == null) {
              break missingId;
            }

            id = R.id.tv_video_call_user_name;
            TextView tvVideoCallUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoCallUserName == null) {
              break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
              break missingId;
            }

            id = R.id.cl_price;
            View clPrice = ViewBindings.findChildViewById(rootView, id);
            if (clPrice == null) {
              break missingId;
            }

            id = R.id.tv_card_cancel;
            TextView tvCardCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCardCancel == null) {
              break missingId;
            }

            // Keep these arguments in constructor order. Most of the parameters are TextViews, so
            // a swap compiles silently and binds the wrong view.
            return new LayoutVideoCallConnectBinding((RelativeLayout) rootView, titleText,
                    avatarImage, firstAnimation, subtitleText, detailLayout, secondAnimation,
                    bottomLayout, badgeImage, coverImage, topLayout, infoLayout, matchView,
                    centerLayout, footerLayout, iconImage, nameText, statusText, timeText, countText,
                    labelText, hintText, actionText, playerView, videoCallRate, tvVideoCallUserName, tvCountDown, clPrice, tvCardCancel);
        }
        // id is the id that returned null, rendered by getResourceName as package:type/name; for
        // example, a missing tv_card_cancel gives a message ending in :id/tv_card_cancel. An id
        // these resources do not know makes getResourceName throw Resources.NotFoundException
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning, so no caller ever receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
