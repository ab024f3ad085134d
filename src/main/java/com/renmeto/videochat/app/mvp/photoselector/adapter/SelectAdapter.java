package com.renmeto.videochat.app.mvp.photoselector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.photoselector.MediaItem;

import java.util.ArrayList;
import java.util.List;

import g5.ImageLoader;

/**
 * Grid of the photos one source offers. A tap picks the photo, or drops it when it was picked;
 * a long tap opens it.
 */
public abstract class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    protected final List<MediaItem> items = new ArrayList<>();
    private PhotoAdapterListener.PhotoItemListener listener;

    public void setListener(PhotoAdapterListener.PhotoItemListener listener) {
        this.listener = listener;
    }

    /** Loads the photos of this source for the user into the grid. */
    public abstract void loadMedia(OldUser user);

    public void setItems(List<MediaItem> media) {
        items.clear();
        if (media != null) {
            items.addAll(media);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        Object uri = item.thumbUri != null ? item.thumbUri : item.uri;
        ImageLoader.getInstance().load(holder.thumbnail, String.valueOf(uri));
        holder.selected.setVisibility(listener != null && listener.getPresenter().isSelected(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (listener.getPresenter().isSelected(item)) {
                    listener.getPresenter().unselect(item);
                } else {
                    listener.getPresenter().addItem(item);
                }
                listener.onSelectedPhotosChanged();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onMediaItemClick(item);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View selected;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            selected = itemView.findViewById(R.id.v_photo_selected);
        }
    }
}
