/*
 * Lays out adapter items as a stack of centred cards, at most MAX_VISIBLE of them, rebuilding the
 * whole stack on every layout pass. Positions are added from the deepest visible card up to
 * position 0, so the first item is drawn last and sits on top; every card below it is shifted down
 * by offsetY.
 */
package com.renmeto.videochat.app.widget.swipecard.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverLayLayoutManager extends RecyclerView.LayoutManager {
  Logger logger = LoggerFactory.getLogger(OverLayLayoutManager.class);
  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Every attached view goes to scrap first, so each pass starts from an empty stack.
    detachAndScrapAttachedViews(recycler);
    int itemCount = getItemCount();
    if (itemCount < 1) {
      return;
    } else {
      // Only show MAX_VISIBLE cards.
      int count =
          itemCount > SwipeAnimConfig.MAX_VISIBLE ? SwipeAnimConfig.MAX_VISIBLE : itemCount;
      for (int i = count - 1; i >= 0; i--) {
        View view = recycler.getViewForPosition(i);
        view.setElevation(1.0f);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
        int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

        // Centres the card: with a 1080 px wide parent and a 1000 px card, widthSpace is 80,
        // giving left 40 and right 1040.
        int l = widthSpace / 2;
        int t = heightSpace / 2;
        int r = widthSpace / 2 + getDecoratedMeasuredWidth(view);
        int b = heightSpace / 2 + getDecoratedMeasuredHeight(view);
        // center the card in the parent
        layoutDecoratedWithMargins(view, l, t, r, b);
        if (i > 0) {
          view.setTranslationY(SwipeAnimConfig.offsetY);
        } else {
          view.setTranslationY(0);
        }
      }

    }
  }

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);
  }
}
