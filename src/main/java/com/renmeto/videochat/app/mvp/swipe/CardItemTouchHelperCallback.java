/*
 * Turns horizontal swipes on the card stack into item removal and listener callbacks. While a card
 * is being swiped, onChildDraw turns its horizontal offset into a progress value in [-1, 1], lays
 * out the cards beneath it, and reports that progress to the listener. When ItemTouchHelper
 * settles a swipe, onSwiped frees the card's video, removes its item from the shared adapter, and
 * reports the result. Once the last item is gone it also calls onEmpty. A listener must be set
 * before any of these callbacks reach it.
 */
package com.renmeto.videochat.app.mvp.swipe;

import cardswipe.CardSwipeCallback;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeto.videochat.app.data.user.CardUserInfo;
import com.renmeto.videochat.app.mvp.carddiscover.view.CardLayoutManager;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Shared with onSwiped, which removes items from it by adapter position.
     */
    private SwipeCardAdapter adapter;

    private CardSwipeCallback<T> swipeListener;

    /**
     * Nothing shown here changes it, so it stays true. It gates only the progress callbacks in
     * onChildDraw, not the ones in onSwiped.
     */
    private boolean swipeEnabled = true;

    public CardItemTouchHelperCallback(@NonNull SwipeCardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Distance that counts as full progress, for example 1080 px wide times 0.2 gives 216 px.
     */
    private float getSwipeDistance(RecyclerView recyclerView, ViewHolder viewHolder) {
        return ((float) recyclerView.getWidth()) * getSwipeThreshold(viewHolder);
    }

    public void setSwipeListener(CardSwipeCallback<T> swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The swipe can leave rotation on the view, so it is cleared before ItemTouchHelper
        // recycles or restores it.
        viewHolder.itemView.setRotation(0.0f);
    }

    @Override
    public float getMoveThreshold(ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        int swipeFlags = 0;
        // Swiping is allowed only under CardLayoutManager, and only left or right. Drag flags are
        // 0, so cards can never be reordered.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fixed 100 dp replaces the platform default, whatever defaultValue is passed.
        return SizeUtils.dp2px(100.0f);
    }

    @Override
    public float getSwipeThreshold(ViewHolder viewHolder) {
        // A card counts as swiped once it has moved 20% of the RecyclerView's width.
        return 0.2f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Caps fling speed at 1000 dp, independent of the default.
        return SizeUtils.dp2px(1000.0f);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int i, boolean isCurrentlyActive) {
        CardSwipeCallback<T> swipeCallback;
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, i, isCurrentlyActive);
        View view = viewHolder.itemView;
        if (i == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float progress;
            // swipe progress, clamped to [-1, 1]
            float rawProgress = dX / getSwipeDistance(recyclerView, viewHolder);
            // With a 216 px distance, dX 108 gives 0.5, while dX -300 gives about -1.39, which is
            // clamped to -1.
            if (rawProgress > 1.0f) {
                progress = 1.0f;
            } else {
                progress = rawProgress < -1.0f ? -1.0f : rawProgress;
            }
            view.setRotation((progress * 0.0f) * 1.0f);
            int childCount = recyclerView.getChildCount();
            if (childCount > 1) {
                // Children 1 to childCount-2 are laid out, so the first and last child are left
                // alone. The loop reuses the action-state parameter i, which was already checked
                // above.
                for (i = 1; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX((1.0f - ((float) ((childCount - i) - 1)) * 0.0f) + (Math.abs(progress) * 0.0f));
                    childAt.setScaleY(((float) (1.0f - (0.0f * ((float) ((childCount - i) - 1))))) + (Math.abs(progress) * 0.0f));
                    // The depth is childCount-i-1, minus the swipe progress. For childCount 3, i
                    // 1, height 800 and progress 0.5, this gives 800*0.5/40000 = 0.01 px.
                    childAt.setTranslationY((view.getMeasuredHeight() * (((float) ((childCount - i) - 1)) - Math.abs(progress))) / 40000.0f);
                }
            } else {
                for (int i2 = 0; i2 < childCount - 1; i2++) {
                    View childAt2 = recyclerView.getChildAt(i2);
                    childAt2.setScaleX((1.0f - ((float) ((childCount - i2) - 1)) * 0.0f) + (Math.abs(progress) * 0.0f));
                    childAt2.setScaleY(((float) (1.0f - (0.0f * ((float) ((childCount - i2) - 1))))) + (Math.abs(progress) * 0.0f));
                    childAt2.setTranslationY((view.getMeasuredHeight() * (((float) ((childCount - i2) - 1)) - Math.abs(progress))) / 40000.0f);
                }
            }
            // The direction code is 4 for negative (leftward) progress and 8 for positive
            // progress. Zero progress is reported with code 1.
            if (this.swipeListener != null && this.swipeEnabled) {
                if (progress != 0.0f) {
                    swipeCallback = this.swipeListener;
                    swipeCallback.onSwipeProgress(viewHolder, progress, progress < 0.0f ? 4 : 8, false);
                    return;
                }
                this.swipeListener.onSwipeProgress(viewHolder, progress, 1, false);
            }
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int direction) {
        int action = 4;
        // Detaching the touch listener stops the removed card from reacting to any further
        // touches.
        viewHolder.itemView.setOnTouchListener(null);
        SwipeCardAdapter.MyViewHolder myViewHolder = (SwipeCardAdapter.MyViewHolder) viewHolder;
        // The holder's video is released before its item leaves the adapter. The cast assumes
        // every holder here is a MyViewHolder.
        myViewHolder.getVideoView().release();
        int adapterPosition = viewHolder.getAdapterPosition();
        CardUserInfo removeItem = this.adapter.removeItem(adapterPosition);
        // The item is removed before notifying, so the adapter's count already matches the change.
        // notifyItemChanged(0) then rebinds the card now at the front.
        this.adapter.notifyItemRemoved(adapterPosition);
        this.adapter.notifyItemChanged(0);
        myViewHolder.reset();
        if (this.swipeListener != null) {
            CardSwipeCallback<T> cardSwipeCallback = this.swipeListener;
            // A LEFT swipe maps to action 1. Every other direction keeps action 4.
            if (direction == ItemTouchHelper.LEFT) {
                action = 1;
            }
            // The removed CardUserInfo is passed through unchecked as T, so T must match the
            // adapter's item type.
            cardSwipeCallback.onAction((T) removeItem, action);
        }
        // Fires after onAction, and only once the adapter is empty.
        if (this.adapter.getItemCount() == 0 && this.swipeListener != null) {
            this.swipeListener.onEmpty();
        }
    }
}
