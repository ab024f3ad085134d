/*
 * Lists new friends in a RecyclerView using item_recycler_new_friend rows. Each row carries an
 * action button besides the usual profile fields. updateData merges into or replaces the held
 * users, sorts them with MatchUserComparator and redraws. Binding fills each ViewHolder and wires
 * two click targets: a tap on the row goes to onItemClick and a tap on the action button goes to
 * onActionClick. Both go through the single OnNewFriendActionListener set with
 * setItemClickListener.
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
public class NewFriendAdapter extends RecyclerView.Adapter implements ListProvider<OldMatchUser> {

    /**
     * Null until set, and taps are then ignored. Rows already bound keep the listener they were
     * bound with until they are rebound.
     */
    private OnNewFriendActionListener itemClickListener;

    /**
     * getItems returns this instance itself, so edits made through it skip the sort and redraw
     * that updateData does.
     */
    private List<OldMatchUser> items = new ArrayList<>();

    /**
     * Kept from the latest updateData and passed to each bind.
     */
    private OldUser currentUser;

    @Override
    public List<OldMatchUser> getItems() {
        return this.items;
    }

    public void setItemClickListener(OnNewFriendActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * isLoadMore true appends and false replaces; the merged list is then sorted as a whole.
     * Example: 4 held and 3 incoming give 7 on load-more and 3 on refresh. Null or empty input on
     * a refresh leaves no rows.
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
        Collections.sort(this.items, new MatchUserComparator());
        // Redraws everything because the sort may have moved rows anywhere.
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
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        NewFriendAdapter.ViewHolder viewHolder = (NewFriendAdapter.ViewHolder) holder;
        viewHolder.bind(items.get(position), currentUser, itemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_new_friend, parent, false);
        return new NewFriendAdapter.ViewHolder(view);
    }

    /**
     * Two callbacks, so the row and its action button can lead to different handling for the same
     * user.
     */
    public interface OnNewFriendActionListener {
        void onItemClick(OldMatchUser user);

        void onActionClick(OldMatchUser user);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        TextView ageText;

        ImageView flagView;

        CircleImageView avatarView;

        View onlineView;

        View actionView;

        /**
         * Each holder keeps its own options: no animation, a default cover until the image loads,
         * and center-crop.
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
            actionView = itemView.findViewById(R.id.action_btn);
        }

        public void bind(final OldMatchUser user, OldUser currentUser, final OnNewFriendActionListener listener) {
            if (user == null) {
                return;
            }

            nameText.setText(user.getFirstName());
            // Uses the application context, so the load is not bound to the hosting activity's
            // lifecycle.
            Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar()).apply(requestOptions).into(avatarView);
            ageText.setText(String.valueOf(user.getAge()));
            flagView.setBackgroundResource(user.getCountryFlag(CCApplication.getInstance()));
            setOnline(user.isOnline());

            // Rebinding replaces this listener, so a recycled row never reports its previous user.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isClickDouble()) {
                        return;
                    }
                    if (null != listener) {
                        listener.onItemClick(user);
                    }
                }
            });

            // The button has its own listener, so a tap on it goes to onActionClick rather than
            // the row's onItemClick.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action button applies the same ClickUtils.isClickDouble filter as the row
                    // click.
                    if (ClickUtils.isClickDouble()) {
                        return;
                    }
                    if (null != listener) {
                        listener.onActionClick(user);
                    }
                }
            });
        }

        public void setOnline(boolean online) {
            // Skips the status when the layout has no online_view, since findViewById then
            // returned null.
            if (null == onlineView) {
                return;
            }
            onlineView.setVisibility(online ? View.VISIBLE : View.GONE);
        }
    }
}
