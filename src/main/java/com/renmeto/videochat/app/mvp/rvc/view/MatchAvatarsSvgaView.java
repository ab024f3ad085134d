package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of avatars that drift by while a match is searched. The named animation asset belongs
 * to the vector animation player, which this build stands in for, so only the avatars move.
 */
public class MatchAvatarsSvgaView extends LinearLayout {

  static final int MAX_AVATARS = 5;

  private final List<Object> avatars = new ArrayList<>();
  private String animationName;
  private ObjectAnimator drift;

  public MatchAvatarsSvgaView(Context context) {
    this(context, null);
  }

  public MatchAvatarsSvgaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
  }

  public void loadAnimation(String assetName) {
    animationName = assetName;
  }

  String getAnimationName() {
    return animationName;
  }

  /** Shows up to MAX_AVATARS of the given avatar urls; null clears the row. */
  public void setAvatars(List<?> urls) {
    avatars.clear();
    removeAllViews();
    if (urls == null) {
      return;
    }
    int size = (int) (48 * getResources().getDisplayMetrics().density);
    for (Object url : urls) {
      if (avatars.size() == MAX_AVATARS) {
        break;
      }
      avatars.add(url);
      ImageView image = new ImageView(getContext());
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      addView(image, new LayoutParams(size, size));
      Glide.with(this).load(url).circleCrop().into(image);
    }
  }

  public List<Object> getAvatars() {
    return avatars;
  }

  public void startAnimation() {
    stopAnimation();
    drift = ObjectAnimator.ofFloat(this, TRANSLATION_X, -getWidth() / 8f, getWidth() / 8f);
    drift.setDuration(1200L);
    drift.setRepeatMode(ValueAnimator.REVERSE);
    drift.setRepeatCount(ValueAnimator.INFINITE);
    drift.start();
  }

  public void stopAnimation() {
    if (drift != null) {
      drift.cancel();
      drift = null;
    }
    setTranslationX(0f);
  }

  @Override
  protected void onDetachedFromWindow() {
    stopAnimation();
    super.onDetachedFromWindow();
  }
}
