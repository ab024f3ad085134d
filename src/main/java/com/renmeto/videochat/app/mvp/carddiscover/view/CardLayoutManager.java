/*
 * Lays out the first two adapter items, or the only one, stacked on top of each other and centred
 * in the RecyclerView, with scrolling turned off both ways. Each pass scraps every attached view
 * and re-adds the items from the higher position down, so item 0 is added last and drawn on top.
 * The scale and offset steps compute a scale of 1.0 and, through integer division, an offset of
 * zero for any card shorter than 40000 px, so the cards sit exactly over each other.
 */
package com.renmeto.videochat.app.mvp.carddiscover.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    private RecyclerView recyclerView;


    public CardLayoutManager(@NonNull RecyclerView recyclerView) {
        this.recyclerView = checkNotNull(recyclerView);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Used for children without RecyclerView layout params: they fill the whole RecyclerView.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //移除所有view，把它们缓存到scrap
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();

        //最多显示2个
        if (itemCount > 1) {
            // Only positions 1 and 0 are laid out, even when the adapter has more items.
            for (int i = 1; i >= 0; i--) {
                //从回收缓存中获取view
                View child = recycler.getViewForPosition(i);
                addView(child);
                //让view测量，默认是填充整个RecyclerView大小，可按需实现长宽
                measureChildWithMargins(child, 0 , 0);
                //居中布置layout
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(child);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(child);
                int left = widthSpace / 2;
                int top = (heightSpace / 2);
                layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));

                if (i == 1) {
                    // With i = 1, i - 1 is 0, so this gives scale 1.0 and offset 0.
                    float s = 1.0f - (float) (i - 1) * 0.0f;
                    child.setScaleX(s);
                    child.setScaleY(s);
                    child.setTranslationY((i - 1) * child.getMeasuredHeight()/40000);
                } else if (i > 0) {
                    float s = 1.0f - (float) i * 0.0f;
                    child.setScaleX(s);
                    child.setScaleY(s);
                    child.setTranslationY(i * child.getMeasuredHeight()/40000);
                }
            }
        } else {
            // Covers zero or one item: with none the loop does nothing, with one only position 0
            // is placed.
            for (int i = itemCount - 1; i >= 0; i--) {
                //从回收缓存中获取view
                View child = recycler.getViewForPosition(i);
                addView(child);
                //让view测量，默认是填充整个RecyclerView大小，可按需实现长宽
                measureChildWithMargins(child, 0, 0);
                //居中布置layout
                int widthSpace = getWidth()- getDecoratedMeasuredWidth(child);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(child);
                int left = widthSpace / 2;
                int top = (heightSpace / 2);
                layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
                if (i > 0) {
                    float s = 1.0f - (float) i * 0.0f;
                    child.setScaleX(s);
                    child.setScaleY(s);
                    child.setTranslationY(i * child.getMeasuredHeight() / 40000);
                }
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    private <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Thrown with no message, so the constructor fails at once on a null RecyclerView.
            throw new NullPointerException();
        }
        return reference;
    }
}
