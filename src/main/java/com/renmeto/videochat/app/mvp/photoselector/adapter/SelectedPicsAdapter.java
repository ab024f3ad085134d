package com.renmeto.videochat.app.mvp.photoselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.presenter.PhotoSelectPresenter;

import g5.ImageLoader;

/**
 * The strip of picked photos above the grids. A tap on one opens it.
 */
public class SelectedPicsAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    private final Context context;
    private final PhotoSelectPresenter presenter;
    private final RecyclerView recyclerView;
    private SelectedPicsCallback callback;

    public SelectedPicsAdapter(Context context, PhotoSelectPresenter presenter, RecyclerView recyclerView) {
        this.context = context;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
    }

    public void setCallback(SelectedPicsCallback callback) {
        this.callback = callback;
    }

    /** Shows the current picks and scrolls to the newest. */
    public void refresh() {
        notifyDataSetChanged();
        if (getItemCount() > 0) {
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }

    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_photo_grid, parent, false);
        return new SelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, int position) {
        final MediaItem item = presenter.getSelectedList().get(position);
        Object uri = item.thumbUri != null ? item.thumbUri : item.uri;
        ImageLoader.getInstance().load(holder.thumbnail, String.valueOf(uri));
        holder.selected.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMediaItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getSelectedCount();
    }

    public interface SelectedPicsCallback {
        void onSelectedPhotosChanged();

        void onMediaItemClick(MediaItem item);
    }
}
