package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Animation in the middle of the first match stage: a slow pulse while idle, a fast one while
 * matching, with the user's country code in the centre.
 */
public class MatchAnimationView extends FrameLayout {

  static final long IDLE_PULSE_MILLIS = 1600L;
  static final long MATCHING_PULSE_MILLIS = 600L;

  private final TextView nationView;
  private ObjectAnimator pulse;

  public MatchAnimationView(Context context) {
    this(context, null);
  }

  public MatchAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    nationView = new TextView(context);
    nationView.setTextColor(Color.WHITE);
    nationView.setGravity(Gravity.CENTER);
    addView(nationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
  }

  /** Shows the ISO country code, upper-cased; null or empty shows nothing. */
  public void updateNation(String nationCode) {
    nationView.setText(nationCode == null ? "" : nationCode.toUpperCase(Locale.ROOT));
  }

  public void showIdleAnimation() {
    startPulse(IDLE_PULSE_MILLIS);
  }

  public void showMatchingAnimation() {
    startPulse(MATCHING_PULSE_MILLIS);
  }

  public void hideAnimation() {
    stopPulse();
    setVisibility(GONE);
  }

  /** Duration of one pulse now running, or 0 when none runs. */
  long getPulseDuration() {
    return pulse != null && pulse.isStarted() ? pulse.getDuration() : 0;
  }

  private void startPulse(long duration) {
    stopPulse();
    setVisibility(VISIBLE);
    pulse = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f),
        PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f));
    pulse.setDuration(duration);
    pulse.setRepeatMode(ValueAnimator.REVERSE);
    pulse.setRepeatCount(ValueAnimator.INFINITE);
    pulse.start();
  }

  private void stopPulse() {
    if (pulse != null) {
      pulse.cancel();
      pulse = null;
    }
    setScaleX(1f);
    setScaleY(1f);
  }

  @Override
  protected void onDetachedFromWindow() {
    stopPulse();
    super.onDetachedFromWindow();
  }
}
