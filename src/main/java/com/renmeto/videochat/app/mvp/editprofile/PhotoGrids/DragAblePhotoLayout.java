/*
 * Shows the user's profile photos as a three-column grid of six cells that can be reordered by
 * dragging, and passes taps and changes on to a PhotoGridCallback. initView builds a
 * PhotosGridAdapter and gives it this layout, so deletes reach notifyPhotosChanged. It also
 * attaches an ItemTouchHelper, and long presses start drags through it by hand. Callers fill the
 * grid through setPhotos and appendPhotos, and mark items with startUpload and finishUpload. The
 * adapter owns the list, so every change goes through it and is followed by a notify call.
 */
package com.renmeto.videochat.app.mvp.editprofile.PhotoGrids;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.AttributeSet;

import com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal.ItemClickListener;
import com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal.ItemDragCallback;
import com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal.PhotosGridAdapter;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.view.GridSpacingItemDecoration;
import com.renmeto.videochat.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DragAblePhotoLayout extends RecyclerView implements PhotoGridView {
    private static final Logger LOG = LoggerFactory.getLogger(DragAblePhotoLayout.class);
    /**
     * Set by setCallback; add taps and photo changes are dropped while it is null.
     */
    private PhotoGridView.PhotoGridCallback callback;
    private ItemTouchHelper itemTouchHelper;
    private PhotosGridAdapter adapter;
    /**
     * Passes the adapter's add-cell tap on with the number of free slots, for example 2 when four
     * of the six cells hold photos.
     */
    PhotosGridAdapter.OnAddClickListener addClickListener = new PhotosGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick(int maxAdd) {
            if (callback != null) {
                callback.onAddClick(maxAdd);
            }
        }
    };

    private ItemDragCallback.DragStateListener dragStateListener = new ItemDragCallback.DragStateListener() {
        @Override
        public void onDragEnabled(boolean b) {

        }

        @Override
        public void onDragStart() {

        }

        @Override
        public void onDragStop(boolean b) {

        }
    };

    public DragAblePhotoLayout(Context context) {
        super(context);
        initView();
    }

    public DragAblePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public DragAblePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        adapter = new PhotosGridAdapter();
        adapter.setAddClickListener(addClickListener);
        adapter.setPhotoGridLayout(this);
        // A span of 3 with the adapter's fixed six cells gives two rows.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The decoration gets the same span count of 3 and 4 dp converted to pixels.
        addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(4.0F), false));
        setAdapter(adapter);

        // The helper is kept in a field because the long-press handler below starts drags through
        // it.
        ItemDragCallback dragCallback = new ItemDragCallback(adapter, this);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(this);

        addOnItemTouchListener(new ItemClickListener(this) {
            @Override
            public void onItemClick(ViewHolder vh) {
                LOG.debug("onItemClick :{}", DragAblePhotoLayout.this.getChildAdapterPosition(vh.itemView));

                // A tap counts as the empty-photo click only when exactly one photo is held and
                // the first cell is tapped; other taps are only logged here.
                if (adapter.getPhotos().size() == 1 && DragAblePhotoLayout.this.getChildAdapterPosition(vh.itemView) == 0) {
                    callback.onEmptyPhotoClick();
                }
            }

            @Override
            public void onItemLongClick(ViewHolder vh) {
                // Drags start only on photo cells (view type 1) and only when no upload is
                // pending, so add cells never move.
                if (adapter.hasUploading()) {
                    return;
                }
                if (adapter.getItemViewType(vh.getAdapterPosition()) == 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        dragCallback.setDragStateListener(dragStateListener);
    }

    @Override
    public List<MediaItem> getPhotoList() {
        // Returns a copy, so callers can't change the adapter's list through it.
        return new ArrayList<>(adapter.getPhotos());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can carry. Measuring AT_MOST that height lets the grid grow to show all rows instead of
        // scrolling, as when it sits in a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void setCallback(PhotoGridView.PhotoGridCallback callback) {
        this.callback = callback;
    }

    /**
     * Called by the adapter after a delete and by appendPhotos; setPhotos does not call it.
     */
    public void notifyPhotosChanged() {
        if (callback != null) {
            callback.onPhotosChanged();
        }
    }

    @Override
    public void startUpload(List<MediaItem> photos) {
        // Only marks items as uploading; they show the overlay only once they are also in the
        // photo list.
        adapter.addUploading(photos);
    }

    @Override
    public void appendPhotos(List<MediaItem> photos) {
        if (photos == null || photos.size() <= 0) {
            return;
        }
        int insertPos = adapter.getItemCount() - 1;
        // Items are added to the adapter's own list, so the grid redraws only through the notify
        // call that follows.
        adapter.getPhotos().addAll(photos);
        if (insertPos == 0) {
            adapter.notifyItemRangeChanged(insertPos, photos.size() + insertPos);
        } else {
            adapter.notifyDataSetChanged();
        }
        notifyPhotosChanged();
    }

    @Override
    public void setPhotos(List<MediaItem> photos) {
        // Replaces the whole list and reports no change to the callback; a null list makes addAll
        // throw after the clear has already emptied the grid.
        adapter.getPhotos().clear();
        adapter.getPhotos().addAll(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishUpload(MediaItem photoInfo) {
        // A null item clears every uploading mark at once.
        adapter.finishUpload(photoInfo);
    }
}
