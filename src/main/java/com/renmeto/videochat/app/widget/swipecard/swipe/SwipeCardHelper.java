package com.renmeto.videochat.app.widget.swipecard.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-only touch callback for a card stack laid out by OverLayLayoutManager: the top card goes
 * left (4) or right (8). The direction guard may turn a swipe into 0, which puts the card back.
 */
public class SwipeCardHelper extends ItemTouchHelper.Callback {

    public interface SwipeDirControlCallback {
        int onSwipeDirection(RecyclerView.ViewHolder viewHolder, int dir);
    }

    public interface OnSwipeListener {
        /** ratio runs from -1 (all the way left) to 1 (all the way right). */
        void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int dir);

        void onSwiped(RecyclerView.ViewHolder viewHolder, int dir);
    }

    private final OnSwipeListener listener;
    private SwipeDirControlCallback dirControlCallback;
    private boolean swipeEnabled = true;

    public SwipeCardHelper(OnSwipeListener listener) {
        this.listener = listener;
    }

    public void setDirControlCallback(SwipeDirControlCallback dirControlCallback) {
        this.dirControlCallback = dirControlCallback;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the top card (position 0) moves.
        if (!swipeEnabled || viewHolder.getAdapterPosition() != 0) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (dirControlCallback != null && dirControlCallback.onSwipeDirection(viewHolder, direction) == 0) {
            // Forbidden direction: rebind the card so it returns to the stack.
            if (viewHolder.itemView.getParent() instanceof RecyclerView) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) viewHolder.itemView.getParent()).getAdapter();
                int position = viewHolder.getAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(position);
                }
            }
            return;
        }
        if (listener != null) {
            listener.onSwiped(viewHolder, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float distance = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = distance == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / distance));
        int dir = ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT;
        // The guard is asked while the card is dragged; a 0 answer keeps the card in place.
        if (dirControlCallback != null && ratio != 0
                && dirControlCallback.onSwipeDirection(viewHolder, dir) == 0) {
            dX = 0;
            ratio = 0;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setRotation(ratio * 15f);
            if (listener != null) {
                listener.onSwiping(viewHolder, ratio, dir);
            }
        }
    }
}
