package com.renmeto.videochat.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages follow each other vertically: touches are handed to ViewPager with x and
 * y swapped, and each page is shifted back onto the vertical axis. Swiping can be switched off.
 */
public class VerticalViewPager extends ViewPager {

  private boolean swipeEnabled = true;

  public VerticalViewPager(Context context) {
    this(context, null);
  }

  public VerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPageTransformer(true, new VerticalPageTransformer());
    setOverScrollMode(OVER_SCROLL_NEVER);
  }

  public void setEnableSwipe(boolean enable) {
    this.swipeEnabled = enable;
  }

  /** Swaps the event's x and y, scaled to this view's size, so a vertical drag reads as horizontal. */
  private MotionEvent swapXY(MotionEvent ev) {
    float width = getWidth();
    float height = getHeight();
    if (width > 0 && height > 0) {
      ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
    }
    return ev;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!swipeEnabled) {
      return false;
    }
    boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
    // The event goes on to the children, so its coordinates are put back.
    swapXY(ev);
    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return swipeEnabled && super.onTouchEvent(swapXY(ev));
  }

  private static final class VerticalPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
      if (position < -1 || position > 1) {
        page.setAlpha(0f);
      } else {
        page.setAlpha(1f);
        // Cancels the horizontal slide and moves the page by the same fraction of its height.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
      }
    }
  }
}
