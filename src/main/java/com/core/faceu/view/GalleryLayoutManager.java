package com.core.faceu.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row gallery: items scroll in a line, the one nearest the centre snaps to it and is the
 * selected item; every visible item is handed to the transformer with its distance from the
 * centre (0 at the centre, -1/1 one item away).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager manager, View item, float fraction);
    }

    public interface OnItemChangedListener {
        /** The item at the centre changed while scrolling. */
        void onItemSelected(RecyclerView recyclerView, View item, int position);

        /** Scrolling stopped with this item at the centre. */
        void onItemSettled(RecyclerView recyclerView, View item, int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemChangedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                transformItems();
                View center = snapHelper.findSnapView(GalleryLayoutManager.this);
                if (center == null) {
                    return;
                }
                int position = getPosition(center);
                if (position != selectedPosition) {
                    selectedPosition = position;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(rv, center, position);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View center = snapHelper.findSnapView(GalleryLayoutManager.this);
                if (center != null && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSettled(rv, center, getPosition(center));
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemChangedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        // The first layout with items settles on the centred one, as a scroll that stopped there.
        View center = selectedPosition == RecyclerView.NO_POSITION ? snapHelper.findSnapView(this) : null;
        if (center != null && recyclerView != null) {
            selectedPosition = getPosition(center);
            recyclerView.post(() -> {
                if (onItemSelectedListener != null && center.getParent() == recyclerView) {
                    onItemSelectedListener.onItemSelected(recyclerView, center, getPosition(center));
                    onItemSelectedListener.onItemSettled(recyclerView, center, getPosition(center));
                }
            });
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float fraction = size == 0 ? 0f : (childCenter - parentCenter) / size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }
}
