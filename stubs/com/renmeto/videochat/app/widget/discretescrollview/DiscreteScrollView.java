// Working replacement for DiscreteScrollView (com.yarolegovich:discrete-scrollview is not served; the app expects it
// in this package): a RecyclerView whose items settle one at a time at the selected place (center or start), telling
// listeners which item is current and transforming items by their distance from that place.
package com.renmeto.videochat.app.widget.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<OnScrollStateListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private final Snapper snapper = new Snapper();
    private DiscreteScrollItemTransformer itemTransformer;
    private int selectGravity = Gravity.CENTER;
    private boolean slideOnFling;
    private int itemTransitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;
    private int scrollStartPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && scrollStartPosition == NO_POSITION) {
                    scrollStartPosition = currentPosition;
                    for (OnScrollStateListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
                        l.onScrollStart(holderAt(currentPosition), currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    updateCurrent();
                    if (scrollStartPosition != NO_POSITION) {
                        scrollStartPosition = NO_POSITION;
                        for (OnScrollStateListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
                            l.onScrollEnd(holderAt(currentPosition), currentPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                notifyScroll();
            }
        });
    }

    public void setOrientation(com.renmeto.videochat.app.widget.discretescrollview.Orientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /** Gravity.CENTER (default) or Gravity.START: where the current item settles. */
    public void setSelectItemGravity(int gravity) {
        selectGravity = gravity;
        requestLayout();
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(OnScrollStateListener<?> listener) {
        scrollStateListeners.add((OnScrollStateListener<ViewHolder>) listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        post(() -> {
            snapNow();
            updateCurrent();
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (selectGravity == Gravity.START) {
                    return boxStart - viewStart;
                }
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // one item's width in itemTransitionTimeMillis
                int itemSize = getChildCount() > 0 ? Math.max(1, childSize(getChildAt(0))) : Math.max(1, getWidth());
                return (float) itemTransitionTimeMillis / itemSize;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centered items need room before the first and after the last one.
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
            int room = selectGravity == Gravity.START ? 0
                    : Math.max(0, ((horizontal ? getWidth() : getHeight()) - childSize(first)) / 2);
            if (horizontal && (getPaddingLeft() != room || getPaddingRight() != room)) {
                setPadding(room, getPaddingTop(), room, getPaddingBottom());
            } else if (!horizontal && (getPaddingTop() != room || getPaddingBottom() != room)) {
                setPadding(getPaddingLeft(), room, getPaddingRight(), room);
            }
        }
        applyTransformer();
        if (currentPosition == NO_POSITION && getChildCount() > 0) {
            post(this::updateCurrent);
        }
    }

    private int childSize(View child) {
        return layoutManager.getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
    }

    private OrientationHelper helper() {
        return layoutManager.getOrientation() == HORIZONTAL
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    /** Signed distance in pixels from the child's anchor to the selected place. */
    private int distanceToPlace(View child) {
        OrientationHelper h = helper();
        if (selectGravity == Gravity.START) {
            return h.getDecoratedStart(child) - h.getStartAfterPadding();
        }
        int childCenter = h.getDecoratedStart(child) + h.getDecoratedMeasurement(child) / 2;
        int placeCenter = h.getStartAfterPadding() + h.getTotalSpace() / 2;
        return childCenter - placeCenter;
    }

    private View closestChild() {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = Math.abs(distanceToPlace(child));
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }

    private void snapNow() {
        View closest = closestChild();
        if (closest != null) {
            int d = distanceToPlace(closest);
            if (layoutManager.getOrientation() == HORIZONTAL) {
                scrollBy(d, 0);
            } else {
                scrollBy(0, d);
            }
        }
    }

    private void updateCurrent() {
        View closest = closestChild();
        int position = closest == null ? NO_POSITION : getChildAdapterPosition(closest);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(itemChangedListeners)) {
                l.onCurrentItemChanged(holderAt(position), position);
            }
        }
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = Math.max(1, childSize(child));
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, (float) distanceToPlace(child) / size)));
        }
    }

    private void notifyScroll() {
        if (scrollStateListeners.isEmpty() || currentPosition == NO_POSITION) {
            return;
        }
        ViewHolder current = holderAt(currentPosition);
        if (current == null) {
            return;
        }
        float offset = (float) distanceToPlace(current.itemView) / Math.max(1, childSize(current.itemView));
        int newIndex = offset > 0 ? currentPosition - 1 : currentPosition + 1;
        float progress = Math.max(-1f, Math.min(1f, offset));
        for (OnScrollStateListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
            l.onScroll(progress, currentPosition, newIndex, current, holderAt(newIndex));
        }
    }

    /** Settles the nearest item at the selected place; a fling moves one item unless slideOnFling. */
    private class Snapper extends LinearSnapHelper {
        @Override
        public View findSnapView(LayoutManager lm) {
            return closestChild();
        }

        @Override
        public int[] calculateDistanceToFinalSnap(LayoutManager lm, View targetView) {
            int d = distanceToPlace(targetView);
            return layoutManager.getOrientation() == HORIZONTAL ? new int[]{d, 0} : new int[]{0, d};
        }

        @Override
        public int findTargetSnapPosition(LayoutManager lm, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(lm, velocityX, velocityY);
            if (!slideOnFling && target != NO_POSITION && currentPosition != NO_POSITION) {
                target = Math.max(currentPosition - 1, Math.min(currentPosition + 1, target));
            }
            return target;
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface OnScrollStateListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentIndex, int newIndex,
                      T currentHolder, T newCurrent);
    }
}
