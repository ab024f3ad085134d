package com.renmeto.videochat.app.mvp.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.RecentCardItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The avatar row of the recent screen, one avatar per card. The centered avatar shows a ring, blue
 * when it is also the selected card and gray otherwise.
 */
public class RecentAvatarListAdapter extends RecyclerView.Adapter<RecentAvatarListAdapter.ViewHolder> {

    private Logger logger = LoggerFactory.getLogger(RecentAvatarListAdapter.class);

    private List<RecentCardItem> items = new ArrayList<>();

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(int position);
    }

    /**
     * -1 means no avatar is centered.
     */
    private int centerPosition = -1;
    /**
     * -1 means no card is selected.
     */
    private int selectedCardPosition = -1;

    private OnAvatarSelectedListener listener;

    public void setOnAvatarSelectedListener(OnAvatarSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterPosition(int position) {
        if (position == centerPosition) return;
        // An out-of-range position is logged and the current one is kept.
        if (position >= 0 && position < items.size()) {
            int oldPosition = centerPosition;
            centerPosition = position;
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(centerPosition);
        } else {
            logger.error("setCenterPosition error : position = {}", position);
        }
    }

    public void setSelectedCardPosition(int position) {
        if (position == selectedCardPosition) return;
        if (position >= 0 && position < items.size()) {
            selectedCardPosition = position;
            // the centered avatar's ring colour depends on the selected card
            if (centerPosition >= 0) {
                notifyItemChanged(centerPosition);
            }
        } else {
            logger.error("setSelectedCardPosition error : position = {}", position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_match_default_avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getUser().getMiniAvatar())
                .apply(options)
                .into(holder.mImage);

        holder.mCircle.setVisibility(position == centerPosition ? View.VISIBLE : View.INVISIBLE);
        if (position == centerPosition) {
            holder.mCircle.setBackgroundResource((position == selectedCardPosition) ? R.drawable.stroke_circle_blue_81eff : R.drawable.stroke_circle_gray_f1efef);
        }
    }

    /**
     * Replaces the contents; the centered and selected indices now refer to the new list.
     */
    public void setData(List<RecentCardItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
        logger.debug("setData:{}", items.size());
    }

    public void addData(List<RecentCardItem> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_recent_history_avatar_layout, parent, false), this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecentAvatarListAdapter adapter;

        public CircleImageView mImage;
        public View mCircle;
        public FrameLayout mContainer;

        ViewHolder(View view, RecentAvatarListAdapter adapter) {
            super(view);
            this.adapter = adapter;
            mImage = view.findViewById(R.id.image);
            mCircle = view.findViewById(R.id.v_circle_bg);
            mContainer = view.findViewById(R.id.container);
            mContainer.setOnClickListener(v -> {
                // With no listener set, taps are ignored.
                if (adapter.listener != null) {
                    adapter.listener.onAvatarSelected(getAdapterPosition());
                }
            });
        }
    }
}
