/*
 * Backs the profile photo grid with a fixed six cells: positions below the photo count show a
 * photo, and the rest show an add button. Photos live in one list, and a second list marks those
 * still uploading. A marked photo gets a progress overlay and loses its delete button until
 * finishUpload clears the mark. Delete taps remove the item from the list here and then tell the
 * owning DragAblePhotoLayout, so setPhotoGridLayout must be called before any delete.
 */
package com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import g5.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.ItemViewHolder> {
    /**
     * Exposed by getPhotos and changed directly by the layout, which then notifies this adapter.
     */
    private final List<MediaItem> photos = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, which compare by equals.
     */
    private final List<MediaItem> uploadingPhotos = new ArrayList<>();
    OnAddClickListener addClickListener;
    private DragAblePhotoLayout photoGridLayout;

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        TextView mCount;
        ImageView mDelete;
        ImageView mAdd;
        ProgressBar mProgress;
        View mMask;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a photo cell and type 0 an add cell. With 2 photos, position 1 gives 2 > 2,
        // which is false, so type 1; position 2 gives 3 > 2, so type 0.
        return (photos == null || position + 1 > photos.size()) ? 0 : 1;
    }

    public List<MediaItem> getPhotos() {
        return photos;
    }

    public boolean hasUploading() {
        return !uploadingPhotos.isEmpty();
    }

    public void setPhotoGridLayout(DragAblePhotoLayout photoGridLayout) {
        this.photoGridLayout = photoGridLayout;
    }

    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_profile_photo, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap acts only on cells whose add icon is visible and passes the free slots,
                // for example 6 - 4 = 2.
                if (addClickListener != null && holder.mAdd.getVisibility() == View.VISIBLE) {
                    addClickListener.onAddClick(6 - photos.size());
                }
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the MediaItem set during binding, so the item is found by value
                // rather than by the holder's position.
                if (view.getTag() != null && view.getTag() instanceof MediaItem) {
                    int position = photos.indexOf(view.getTag());
                    if (position == -1) {
                        return;
                    }
                    photos.remove(view.getTag());
                    notifyItemRemoved(position);
                    // Rebinding the cells from the removed spot updates their shown numbers, which
                    // come from position.
                    notifyItemRangeChanged(position, 6);
                    // With one photo left, cell 0 is rebound so its delete button hides.
                    if (photos.size() == 1) {
                        notifyItemChanged(0);
                    }
                    photoGridLayout.notifyPhotosChanged();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Every cell shows its one-based position, for example 3 for the third cell.
        holder.mCount.setText(String.valueOf(position + 1));
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ImageLoader.getInstance().loadImage(holder.mPhoto, "");
                holder.mAdd.setVisibility(View.VISIBLE);
                holder.mDelete.setVisibility(View.INVISIBLE);
                holder.mProgress.setVisibility(View.GONE);
                holder.mMask.setVisibility(View.GONE);
                break;
            case 1:
                MediaItem photo = photos.get(position);
                // Prefers the cropped image and falls back to uri.
                String uri = "";
                if (photo.getCropUri() != null) {
                    uri = photo.getCropUri().toString();
                } else if (photo.uri != null) {
                    uri = photo.uri.toString();
                }
                ImageLoader.getInstance().loadImage(holder.mPhoto, uri);

                holder.mAdd.setVisibility(View.INVISIBLE);
                if (uploadingPhotos.contains(photo)) {
                    holder.mDelete.setVisibility(View.GONE);
                    holder.mAdd.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.VISIBLE);
                    // Uploading photos get a tinted mask and a progress bar in place of the delete
                    // button.
                    holder.mMask.setBackgroundResource(R.color.black_8f242323);
                    holder.mMask.setVisibility(View.VISIBLE);
                } else {
                    if (photos.size() == 1 && position == 0) {
                        //the only remaining photo cannot be deleted
                        holder.mDelete.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mDelete.setVisibility(View.VISIBLE);
                    }
                    // The tag is set only on cells that can show delete, which gives the click
                    // handler the item to remove.
                    holder.mDelete.setTag(photo);
                    holder.mAdd.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.GONE);
                    holder.mMask.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void addUploading(List<MediaItem> photos) {
        uploadingPhotos.addAll(photos);
        // Rebinds every cell because marked items may sit anywhere in the grid.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so six cells are always laid out whatever the photo count; the add
        // limit of 6 in the click handler uses the same number.
        return 6;
    }

    public void finishUpload(MediaItem photoInfo) {
        if (photoInfo == null) {
            uploadingPhotos.clear();
            notifyDataSetChanged();
            return;
        }
        // Ignored unless the item is both in the grid and marked; then only its cell is rebound.
        if (photos.contains(photoInfo) && uploadingPhotos.contains(photoInfo)) {
            uploadingPhotos.remove(photoInfo);
            notifyItemChanged(photos.indexOf(photoInfo));
        }
    }

    public interface OnAddClickListener {
        void onAddClick(int maxAdd);
    }
}
