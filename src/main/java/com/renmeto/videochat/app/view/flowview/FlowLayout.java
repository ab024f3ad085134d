package com.renmeto.videochat.app.view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Lays its tags out left to right, starting a new row when one does not fit, and lets the user
 * select any number of them by tapping.
 */
public class FlowLayout extends ViewGroup {

  @SuppressWarnings("rawtypes")
  private FlowTagAdapter adapter;
  private final TreeSet<Integer> selected = new TreeSet<>();

  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public void setAdapter(FlowTagAdapter adapter) {
    this.adapter = adapter;
    removeAllViews();
    selected.clear();
    if (adapter == null) {
      return;
    }
    adapter.attach(this);
    for (int i = 0; i < adapter.getCount(); i++) {
      final int position = i;
      View tag = adapter.createTagView(this, i, adapter.getItem(i));
      tag.setOnClickListener(v -> toggle(position));
      addView(tag);
      if (adapter.isItemSelected(i, adapter.getItem(i))) {
        selected.add(i);
        adapter.onTagAdded(i, tag);
      }
    }
  }

  @SuppressWarnings("rawtypes")
  public FlowTagAdapter getAdapter() {
    return adapter;
  }

  /** Positions of the selected tags, in ascending order. */
  public List<Integer> getSelectedList() {
    return new ArrayList<>(selected);
  }

  void toggle(int position) {
    if (selected.remove(position)) {
      adapter.onTagRemoved(position, getChildAt(position));
    } else {
      selected.add(position);
      adapter.onTagAdded(position, getChildAt(position));
    }
  }

  void clearSelection() {
    for (Integer position : new ArrayList<>(selected)) {
      toggle(position);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int available = maxWidth - getPaddingLeft() - getPaddingRight();
    int rowWidth = 0;
    int rowHeight = 0;
    int usedWidth = 0;
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      if (bounded && rowWidth > 0 && rowWidth + w > available) {
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;
        rowWidth = 0;
        rowHeight = 0;
      }
      rowWidth += w;
      rowHeight = Math.max(rowHeight, h);
    }
    usedWidth = Math.max(usedWidth, rowWidth);
    height += rowHeight;
    setMeasuredDimension(
        resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int right = r - l - getPaddingRight();
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      if (x > getPaddingLeft() && x + w > right) {
        x = getPaddingLeft();
        y += rowHeight;
        rowHeight = 0;
      }
      child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
          y + lp.topMargin + child.getMeasuredHeight());
      x += w;
      rowHeight = Math.max(rowHeight, h);
    }
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    return new MarginLayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }
}
