package com.renmeto.videochat.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.app.data.AppConfigInformation;

/**
 * Shows a sent gift over the screen: its icon grows in, stays a moment and fades away, then the
 * view hides itself and the optional end callback runs.
 */
public class GiftDisplayView extends FrameLayout {

  /** How long a gift stays on screen, in ms. */
  static final long DISPLAY_MILLIS = 2000L;
  private static final long ANIMATION_MILLIS = 300L;

  private final ImageView iconView;
  private Runnable pendingEnd;

  public GiftDisplayView(Context context) {
    this(context, null);
  }

  public GiftDisplayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    iconView = new ImageView(context);
    int size = (int) (160 * context.getResources().getDisplayMetrics().density);
    addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    setVisibility(GONE);
  }

  public void show(AppConfigInformation.Gift gift, LifecycleOwner owner) {
    showGift(gift, owner, null);
  }

  public void showGift(AppConfigInformation.Gift gift, LifecycleOwner owner) {
    showGift(gift, owner, null);
  }

  /**
   * Nothing is shown for a null gift, or when owner is already destroyed; onEnd then runs at once.
   */
  public void showGift(AppConfigInformation.Gift gift, LifecycleOwner owner, Runnable onEnd) {
    if (pendingEnd != null) {
      removeCallbacks(pendingEnd);
    }
    if (gift == null
        || (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
      setVisibility(GONE);
      if (onEnd != null) {
        onEnd.run();
      }
      return;
    }
    Glide.with(this).load(gift.getIcon()).into(iconView);
    setVisibility(VISIBLE);
    iconView.setScaleX(0.3f);
    iconView.setScaleY(0.3f);
    iconView.setAlpha(1f);
    iconView.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS).start();
    pendingEnd = () -> {
      pendingEnd = null;
      setVisibility(GONE);
      if (onEnd != null) {
        onEnd.run();
      }
    };
    postDelayed(pendingEnd, DISPLAY_MILLIS);
  }

  @Override
  protected void onDetachedFromWindow() {
    if (pendingEnd != null) {
      removeCallbacks(pendingEnd);
      pendingEnd = null;
    }
    super.onDetachedFromWindow();
  }
}
