/*
 * Lays out two bordered round avatars with an icon between them and animates them horizontally.
 * The constructor inflates the layout into this FrameLayout and sizes both avatars from XML
 * attributes, loadAvatars fills them through Glide, and animateApart and animateTogether slide the
 * views in 300 ms sets. resetAnimation zeroes translation and rotation so the next animation
 * starts from rest. animateApart starts from the current translationX, so without a reset it
 * continues from wherever the last animation left the views.
 */
package com.renmeto.videochat.app.mvp.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.DensityUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

public class MatchView extends FrameLayout {

    /**
     * Computed once per instance and applied, with a white border color, to both avatars.
     */
    public final int borderWidth = DensityUtils.dpToPx(2.0F);
    private int avatarSize;
    private int avatarBottomMargin;

    private CircleImageView leftAvatar;
    private CircleImageView rightAvatar;
    private ImageView centerIcon;

    public MatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        avatarSize = 0;
        avatarBottomMargin = 0;
        initViews(attrs);
    }

    private void initViews(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_ready_match, this, true);
        leftAvatar = findViewById(R.id.match_left_avatar);
        rightAvatar = findViewById(R.id.match_right_avatar);
        centerIcon = findViewById(R.id.match_center_icon);
        leftAvatar.setBorderWidth(borderWidth);
        leftAvatar.setBorderColor(Color.WHITE);
        rightAvatar.setBorderWidth(borderWidth);
        rightAvatar.setBorderColor(Color.WHITE);
        // Default edge of 110 dp, kept when no attributes are given or the size attribute is
        // absent.
        avatarSize = DensityUtils.dpToPx(110.0F);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MatchView);
            // Styleable index 1 supplies the avatar size and index 0 the bottom margin, each
            // falling back to the value already held; recycle must follow the last read.
            avatarSize = typedArray.getDimensionPixelSize(1, avatarSize);
            avatarBottomMargin = typedArray.getDimensionPixelSize(0, avatarBottomMargin);
            typedArray.recycle();
        }
        // The cast relies on the avatars being direct children of this FrameLayout; width and
        // height get the same value so each avatar is square, and only the bottom margin is
        // replaced.
        LayoutParams leftAvatarParams = (FrameLayout.LayoutParams) leftAvatar.getLayoutParams();
        leftAvatarParams.width = leftAvatarParams.height = avatarSize;
        leftAvatarParams.setMargins(leftAvatarParams.leftMargin, leftAvatarParams.topMargin, leftAvatarParams.rightMargin, avatarBottomMargin);
        leftAvatar.setLayoutParams(leftAvatarParams);
        LayoutParams rightAvatarParams = (LayoutParams) rightAvatar.getLayoutParams();
        rightAvatarParams.width = rightAvatarParams.height = avatarSize;
        rightAvatarParams.setMargins(rightAvatarParams.leftMargin, rightAvatarParams.topMargin, rightAvatarParams.rightMargin, avatarBottomMargin);
        rightAvatar.setLayoutParams(rightAvatarParams);
    }

    public void resetAnimation() {
        leftAvatar.setTranslationX(0);
        leftAvatar.setTranslationY(0);
        leftAvatar.setRotation(0);
        centerIcon.setTranslationX(0);
        centerIcon.setTranslationY(0);
        centerIcon.setRotation(0);
        rightAvatar.setTranslationX(0);
        rightAvatar.setTranslationY(0);
        rightAvatar.setRotation(0);
    }

    public void loadAvatars(String leftUrl, String rightUrl) {
        // One option set serves both loads: a null or failing URL shows the default avatar, and
        // dontAnimate skips the transition.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.vector_default_avatar)
                .error(R.drawable.vector_default_avatar)
                .dontAnimate();
        // Glide.with throws when the context's activity is already destroyed; the exception is
        // recorded to Crashlytics instead of crashing, and in that case neither avatar is loaded.
        try {
            Glide
                    .with(getContext())
                    .load(leftUrl)
                    .apply(options)
                    .into(leftAvatar);
            Glide
                    .with(getContext())
                    .load(rightUrl)
                    .apply(options)
                    .into(rightAvatar);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void animateApart() {
        // Each view moves by 40% of its own width, e.g. a 220 px avatar goes to -88 px on the left
        // or +88 px on the right while tilting 30 degrees outward; before layout the width is 0
        // and only the rotation plays.
        ObjectAnimator leftT = ObjectAnimator.ofFloat(leftAvatar, View.TRANSLATION_X, leftAvatar.getTranslationX(), -leftAvatar.getWidth() / 2.5f);
        ObjectAnimator leftR = ObjectAnimator.ofFloat(leftAvatar, View.ROTATION, 0, -30);
        ObjectAnimator centerIconT = ObjectAnimator.ofFloat(centerIcon, View.TRANSLATION_X, centerIcon.getTranslationX(), -centerIcon.getWidth() / 2.5f);
        ObjectAnimator centerIconR = ObjectAnimator.ofFloat(centerIcon, View.ROTATION, 0, -30);
        ObjectAnimator rightT = ObjectAnimator.ofFloat(rightAvatar, View.TRANSLATION_X, rightAvatar.getTranslationX(), rightAvatar.getWidth() / 2.5f);
        ObjectAnimator rightR = ObjectAnimator.ofFloat(rightAvatar, View.ROTATION, 0, 30);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(leftT, rightT, leftR, rightR, centerIconT, centerIconR);
        set.setDuration(300);
        set.start();
    }

    public void animateTogether() {
        float leftX = leftAvatar.getWidth() / 2.5f;
        float centerX = centerIcon.getWidth() / 2.5f;
        float arg = leftX - DensityUtils.dpToPx(10.0F);
        float centerArg = centerX - DensityUtils.dpToPx(10.0F);
        // Two keyframes after 0: with a 220 px avatar at density 2, leftX is 88 and arg is 88 - 20
        // = 68, so the left avatar goes 0, -68, -88 and the right 0, 68, 88, decelerating over 300
        // ms.
        ObjectAnimator leftT = ObjectAnimator.ofFloat(leftAvatar, View.TRANSLATION_X, 0, -arg, -leftX);
        ObjectAnimator rightT = ObjectAnimator.ofFloat(rightAvatar, View.TRANSLATION_X, 0, arg, leftX);
        ObjectAnimator centerT = ObjectAnimator.ofFloat(centerIcon, View.TRANSLATION_X, 0, -centerArg, -centerX);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(leftT, rightT, centerT);
        set.start();
    }
}
