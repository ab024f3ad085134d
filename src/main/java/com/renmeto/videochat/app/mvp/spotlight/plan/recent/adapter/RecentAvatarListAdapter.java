/*
 * Shows NearbyCardUser avatars loaded with Glide, with a ring drawn only around the selected
 * position. The ring is blue when the selected position is also the anchor position, and gray
 * otherwise. setData replaces the backing list, while setSelection and setAnchor move the two
 * indices and refresh only the rows whose look changes. Each ViewHolder reads the adapter's
 * current listener at click time and passes it the holder's adapter position.
 */
package com.renmeto.videochat.app.mvp.spotlight.plan.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyCardUser;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentAvatarListAdapter extends RecyclerView.Adapter<RecentAvatarListAdapter.ViewHolder> {

    private Logger logger = LoggerFactory.getLogger(RecentAvatarListAdapter.class);

    private List<NearbyCardUser> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A value of -1 means nothing is selected. setSelection and setAnchor only accept 0..size-1,
     * so neither index can be set back to -1.
     */
    private int selectedPosition = -1;
    private int anchorPosition = -1;

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setSelection(int position){
        // Returning early on the same position avoids rebinding rows that would not change.
        if (position == selectedPosition) return;
        // For example, with 5 items setSelection(5) only logs an error and keeps the old
        // selection.
        if (position >= 0 && position < items.size()) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            // refresh the previously selected item and the new one
            if (oldPosition >= 0) {
                // The old row is rebound so that its ring is hidden again.
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(selectedPosition);
        } else {
            logger.error("setSelection error : position = {}", position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_match_default_avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getMiniAvatar())
                .apply(options)
                .into(holder.mImage);

        // INVISIBLE rather than GONE keeps the ring's layout space, so rows do not change size
        // when the selection moves.
        holder.mCircle.setVisibility( position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // For example, with selected = 2 and anchor = 2, row 2 gets the blue ring; with anchor = 3
        // it gets the gray ring.
        if (position == selectedPosition) {
            holder.mCircle.setBackgroundResource( (position == anchorPosition) ? R.drawable.stroke_circle_blue_81eff : R.drawable.stroke_circle_gray_f1efef);
        }

    }

    /**
     * The selection and anchor indices are not changed here, so they now apply to whatever user
     * sits at those positions in the new list.
     */
    public void setData(List<NearbyCardUser> data) {
        items.clear();
        this.items.addAll(data);

        logger.debug("setData:{}", items.size());
    }

    public void setAnchor(int position) {
        if (position == anchorPosition) return;

        if (position >= 0 && position < items.size()) {
            // Only the selected row is refreshed, because the anchor affects nothing but that
            // row's ring colour.
            anchorPosition = position;
            // the selected item's ring colour depends on the anchor
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
        } else {
            logger.error("setAnchor error : position = {}", position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_recent_history_avatar_layout, parent, false), this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder keeps the adapter so that onClick sees any listener set after the holder was
         * created.
         */
        RecentAvatarListAdapter adapter;

        public CircleImageView mImage;
        public View mCircle;
        public FrameLayout mContainer;

        ViewHolder(View view, RecentAvatarListAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            this.adapter = adapter;
        }

        // wired to the container click by the view binding
        public void onClick(View view) {
            if (adapter.getListener() != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a holder is being
                // removed, and that value is passed on as is.
                adapter.getListener().onItemClick(getAdapterPosition());
            }
        }
    }
}
