/*
 * Shows friends in a RecyclerView, one item_recycler_friend row per OldMatchUser. Callers push
 * data through updateData, which merges into or replaces the held list, sorts it with
 * MatchUserComparator and redraws every row. onCreateViewHolder and onBindViewHolder then turn
 * each entry into a ViewHolder that fills in name, age, flag, avatar and online dot. Row taps
 * reach the OnItemClickListener set with setItemClickListener. The listener is handed over at bind
 * time, so rows already on screen keep the old one until they are rebound.
 */
package com.renmeto.videochat.app.mvp.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.ListProvider;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class FriendAdapter extends RecyclerView.Adapter implements ListProvider<OldMatchUser> {

    /**
     * Null until setItemClickListener is called; bind accepts null, and taps are then ignored.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Owned list that updateData changes in place. getItems returns this same instance, so changes
     * made through it skip the sort and notifyDataSetChanged.
     */
    private List<OldMatchUser> items = new ArrayList<>();

    /**
     * User from the latest updateData call, forwarded to every bind.
     */
    private OldUser currentUser;

    @Override
    public List<OldMatchUser> getItems() {
        return this.items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * With isLoadMore false the list is replaced, otherwise appended to; either way the whole list
     * is re-sorted. Example: 3 held and 2 incoming give 5 on load-more and 2 on refresh. Null or
     * empty input becomes an empty list, so a refresh with nothing clears all rows.
     */
    public void updateData(boolean isLoadMore, List<OldMatchUser> items, OldUser currentUser) {
        this.currentUser = currentUser;
        if (CollectionUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }
        if (!isLoadMore) {
            this.items.clear();
        }
        this.items.addAll(items);
        // Sorting after the merge lets appended users interleave with earlier rows instead of
        // sitting at the end, so earlier rows can change position.
        Collections.sort(this.items, new MatchUserComparator());
        // Everything is redrawn because the sort can move any row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Hands the holder and position to NBSActionInstrumentation before binding.
        NBSActionInstrumentation.setRowTagForList(holder,position);
        // The cast holds because onCreateViewHolder builds only FriendAdapter.ViewHolder.
        FriendAdapter.ViewHolder viewHolder = (FriendAdapter.ViewHolder) holder;
        viewHolder.bind(items.get(position), currentUser, itemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_friend, parent, false);
        return new FriendAdapter.ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(OldMatchUser user);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        TextView ageText;

        ImageView flagView;

        CircleImageView avatarView;

        View onlineView;

        /**
         * Built once per holder: no animation, a default cover while loading, and the image
         * center-cropped to the avatar view.
         */
        private RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.ic_default_cover)
                .centerCrop();

        public ViewHolder(View itemView) {
            super(itemView);
            ageText = itemView.findViewById(R.id.age_text);
            flagView = itemView.findViewById(R.id.age_flag_img);
            nameText = itemView.findViewById(R.id.name_text);
            onlineView = itemView.findViewById(R.id.online_view);
            avatarView = itemView.findViewById(R.id.avatar_img);
        }

        public void bind(final OldMatchUser user, OldUser currentUser, final OnItemClickListener listener) {
            if (user == null) {
                return;
            }

            nameText.setText(user.getFirstName());
            // Loaded with the application context, so the request is not tied to an activity's
            // lifecycle.
            Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar()).apply(requestOptions).into(avatarView);
            ageText.setText(String.valueOf(user.getAge()));
            flagView.setBackgroundResource(user.getCountryFlag(CCApplication.getInstance()));
            setOnline(user.isOnline());

            // Each bind replaces the listener left from the row's previous item, so a recycled row
            // reports the user it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks flagged by ClickUtils.isClickDouble are dropped before the listener
                    // runs.
                    if (ClickUtils.isClickDouble()) {
                        return;
                    }
                    if (null != listener) {
                        listener.onItemClick(user);
                    }
                }
            });
        }

        public void setOnline(boolean online) {
            // online_view may be missing from the layout; findViewById then returned null and the
            // status is skipped.
            if (null == onlineView) {
                return;
            }
            // GONE rather than INVISIBLE, so an offline row leaves no space for the dot.
            onlineView.setVisibility(online ? View.VISIBLE : View.GONE);
        }
    }
}
