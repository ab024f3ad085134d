/*
 * Shows recent matches as list rows. Each row has the user's small avatar, loaded through Glide
 * with one shared option set, and the user's first name, tinted pink for gender "F" and blue
 * otherwise. Rows are bound from the items list by adapter position. A tap on a row maps its
 * current adapter position back to the list entry and passes that entry to the optional
 * OnItemClickListener.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.RecentCardItem;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ViewUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentMatchAdapter extends RecyclerView.Adapter<RecentMatchAdapter.ViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger(RecentMatchAdapter.class);

    private OnItemClickListener itemClickListener;

    private List<RecentCardItem> items = new ArrayList<>();
    /**
     * Built once and reused for every row. It turns off the Glide animation, caches both source
     * and transformed images on disk, and shows the placeholder drawable until the avatar arrives.
     */
    private RequestOptions avatarOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_video_head_124);

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position is supplied by RecyclerView and lies in 0..getItemCount()-1, so it indexes
        // items directly.
        RecentCardItem recentCardItem = items.get(position);
        String avatar = recentCardItem.getNearbyCardUser().getMiniAvatar();
        String name = recentCardItem.getNearbyCardUser().getFirstName();
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(avatar)
                .apply(avatarOptions)
                .into(holder.ivAvatar);

        holder.tvName.setText(name);
        // Calling equals on the literal means a null gender falls to the blue branch instead of
        // throwing.
        if ("F".equals(recentCardItem.getNearbyCardUser().getGender())) {
            holder.tvName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.pink_fca1b6));
        } else {
            holder.tvName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.blue_81dcfb));
        }

        // Only the first row gets a 16dp left margin. Every other row is reset to zero because
        // holders are recycled. Without the reset, a holder first bound at position 0 and reused
        // at position 5 would keep the 16dp inset.
        if (position == 0) {
            ViewUtils.setMargins(holder.llContainer, DensityUtils.dp2px(16.0F), 0, 0, 0);
        } else {
            ViewUtils.setMargins(holder.llContainer, 0, 0, 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_recent_match_horizontal, null);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecentCardItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llContainer;

        CircleImageView ivAvatar;

        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be -1 while the adapter is changing. The range check below
            // drops such taps and any index that is no longer inside items.
            int pos = getAdapterPosition();
            if (items == null || items.size() <= 0 || pos < 0 || pos >= items.size()) {
                return;
            }

            RecentCardItem recentCardItem = items.get(pos);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(recentCardItem);
            }
        }
    }
}
