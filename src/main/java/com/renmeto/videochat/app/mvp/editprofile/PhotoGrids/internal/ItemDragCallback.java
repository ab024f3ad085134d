package com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;

import java.util.Collections;

/**
 * Lets a photo cell be dragged onto another photo cell to reorder the photos; add slots neither
 * move nor take a photo. Drags are started by the grid (long press), never by swiping.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    public interface DragStateListener {
        void onDragEnabled(boolean enabled);

        void onDragStart();

        /** moved: whether the photo order changed during the drag. */
        void onDragStop(boolean moved);
    }

    private final PhotosGridAdapter adapter;
    private final DragAblePhotoLayout photoGridLayout;
    private DragStateListener dragStateListener;
    private boolean moved;

    public ItemDragCallback(PhotosGridAdapter adapter, DragAblePhotoLayout photoGridLayout) {
        this.adapter = adapter;
        this.photoGridLayout = photoGridLayout;
    }

    public void setDragStateListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (adapter.getItemViewType(viewHolder.getAdapterPosition()) != 1) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (adapter.getItemViewType(from) != 1 || adapter.getItemViewType(to) != 1) {
            return false;
        }
        if (from < to) {
            Collections.rotate(adapter.getPhotos().subList(from, to + 1), -1);
        } else {
            Collections.rotate(adapter.getPhotos().subList(to, from + 1), 1);
        }
        adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            moved = false;
            if (dragStateListener != null) {
                dragStateListener.onDragStart();
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The numbers shown on the cells follow their new positions.
        adapter.notifyDataSetChanged();
        if (dragStateListener != null) {
            dragStateListener.onDragStop(moved);
        }
        if (moved) {
            moved = false;
            photoGridLayout.notifyPhotosChanged();
        }
    }
}
