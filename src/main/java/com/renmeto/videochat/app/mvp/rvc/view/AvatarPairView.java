package com.renmeto.videochat.app.mvp.rvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The two matched users' avatars side by side; the match animation slides them together from
 * the sides and shows the pair.
 */
public class AvatarPairView extends FrameLayout {

  static final long ANIMATION_MILLIS = 400L;

  private final ImageView leftAvatar;
  private final ImageView rightAvatar;

  public AvatarPairView(Context context) {
    this(context, null);
  }

  public AvatarPairView(Context context, AttributeSet attrs) {
    super(context, attrs);
    int size = (int) (72 * getResources().getDisplayMetrics().density);
    leftAvatar = new ImageView(context);
    rightAvatar = new ImageView(context);
    addView(leftAvatar, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
    addView(rightAvatar, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END));
  }

  public void bindAvatars(String myAvatar, String otherAvatar) {
    Glide.with(this).load(myAvatar).circleCrop().into(leftAvatar);
    Glide.with(this).load(otherAvatar).circleCrop().into(rightAvatar);
  }

  /** Makes the pair visible; animated, both avatars slide in from the sides. */
  public void playAnimation(boolean animated) {
    setAlpha(1f);
    float offset = getWidth() / 2f;
    if (animated) {
      leftAvatar.setTranslationX(-offset);
      rightAvatar.setTranslationX(offset);
      leftAvatar.animate().translationX(0f).setDuration(ANIMATION_MILLIS).start();
      rightAvatar.animate().translationX(0f).setDuration(ANIMATION_MILLIS).start();
    } else {
      leftAvatar.setTranslationX(0f);
      rightAvatar.setTranslationX(0f);
    }
  }
}
