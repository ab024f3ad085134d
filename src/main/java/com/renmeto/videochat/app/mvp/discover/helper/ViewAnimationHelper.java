package com.renmeto.videochat.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The show/hide animations of the match screens. The (delay, dy, views) forms start after delay
 * ms, and move the views by dy px on the way in or out; views that fade out end GONE.
 */
public final class ViewAnimationHelper {

  static final long DURATION = 300L;
  static final long TIP_MILLIS = 3000L;

  private static final ViewAnimationHelper INSTANCE = new ViewAnimationHelper();

  public static ViewAnimationHelper getInstance() {
    return INSTANCE;
  }

  private ViewAnimationHelper() {
  }

  public void fadeIn(View view) {
    fadeIn(0L, 0, view);
  }

  public void fadeIn(long delay, int dy, View... views) {
    fadeInToAlpha(delay, dy, 1f, views);
  }

  public void fadeInToAlpha(long delay, int dy, float alpha, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      view.animate().cancel();
      view.setVisibility(View.VISIBLE);
      view.setAlpha(0f);
      view.setTranslationY(dy);
      view.animate().alpha(alpha).translationY(0f).setStartDelay(delay).setDuration(DURATION)
          .setListener(null).start();
    }
  }

  public void showViews(long delay, int dy, View... views) {
    fadeIn(delay, dy, views);
  }

  /** Here the first value is the length of the animation. */
  public void showWithAnimation(long duration, int dy, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      view.setVisibility(View.VISIBLE);
      view.setAlpha(0f);
      view.setTranslationY(dy);
      view.animate().alpha(1f).translationY(0f).setStartDelay(0L).setDuration(duration)
          .setListener(null).start();
    }
  }

  public void fadeOut(View view) {
    fadeOut(0L, 0, view);
  }

  public void fadeOut(long delay, int dy, View... views) {
    for (final View view : views) {
      if (view == null || view.getVisibility() != View.VISIBLE) {
        continue;
      }
      view.animate().cancel();
      view.animate().alpha(0f).translationY(dy).setStartDelay(delay).setDuration(DURATION)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              view.animate().setListener(null);
              view.setVisibility(View.GONE);
              view.setAlpha(1f);
              view.setTranslationY(0f);
            }
          }).start();
    }
  }

  public void hideView(View view) {
    fadeOut(0L, 0, view);
  }

  public void hideView(long delay, int dy, View... views) {
    fadeOut(delay, dy, views);
  }

  public void hideViews(long delay, int dy, View... views) {
    fadeOut(delay, dy, views);
  }

  public void hide(View view) {
    fadeOut(0L, 0, view);
  }

  public void dismiss(View view) {
    fadeOut(0L, 0, view);
  }

  public void showWithTranslation(long delay, int dy, View view) {
    fadeIn(delay, dy, view);
  }

  public void hideWithTranslation(long delay, int dy, View view) {
    fadeOut(delay, dy, view);
  }

  public void slideIn(View view) {
    if (view == null) {
      return;
    }
    view.setVisibility(View.VISIBLE);
    view.setTranslationX(view.getWidth() > 0 ? view.getWidth() : view.getResources()
        .getDisplayMetrics().widthPixels);
    view.animate().translationX(0f).setStartDelay(0L).setDuration(DURATION).setListener(null)
        .start();
  }

  public void scaleIn(View view) {
    scaleIn(0L, false, view);
  }

  /** With repeat, the views keep pulsing until their animation is cancelled. */
  public void scaleIn(long delay, boolean repeat, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      view.setVisibility(View.VISIBLE);
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f);
      if (repeat) {
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
      }
      AnimatorSet set = new AnimatorSet();
      set.playTogether(scaleX, scaleY);
      set.setStartDelay(delay);
      set.setDuration(DURATION);
      set.start();
    }
  }

  public void rotateIn(long delay, boolean repeat, View view) {
    if (view == null) {
      return;
    }
    view.setVisibility(View.VISIBLE);
    ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, -30f, 30f, 0f);
    if (repeat) {
      rotate.setRepeatCount(ValueAnimator.INFINITE);
    }
    rotate.setStartDelay(delay);
    rotate.setDuration(DURATION * 2);
    rotate.start();
  }

  public void highlight(View view) {
    if (view == null) {
      return;
    }
    ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f, 1f);
    pulse.setDuration(DURATION * 2);
    pulse.setRepeatCount(2);
    pulse.start();
  }

  /** Shows the tip and fades it out again after TIP_MILLIS. */
  public void showTipAnimation(final View view) {
    if (view == null) {
      return;
    }
    fadeIn(view);
    view.postDelayed(() -> fadeOut(view), TIP_MILLIS);
  }

  public void animateWaiting(View view) {
    if (view == null) {
      return;
    }
    view.setVisibility(View.VISIBLE);
    ObjectAnimator spin = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
    spin.setDuration(DURATION * 4);
    spin.setRepeatCount(ValueAnimator.INFINITE);
    spin.start();
  }

  /** Starts the animation and returns it, so the caller can wait for its end. */
  public Animator animateAccept(View view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f));
    set.setDuration(DURATION);
    set.start();
    return set;
  }

  /** Starts the animation and returns it, so the caller can wait for its end. */
  public AnimatorSet animateHide(View view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
        ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f));
    set.setDuration(DURATION);
    set.start();
    return set;
  }

  /** Lets the view float up and down until its animation is cancelled. */
  public static void startFloatAnimation(View view) {
    if (view == null) {
      return;
    }
    float dy = 6 * view.getResources().getDisplayMetrics().density;
    ObjectAnimator floating = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -dy, 0f);
    floating.setDuration(DURATION * 5);
    floating.setRepeatCount(ValueAnimator.INFINITE);
    floating.start();
  }
}
