/*
 * Renders search results as rows with first name, username and one of three action states, and
 * reports taps to an ItemActionListener supplied by the screen. onBindViewHolder picks the state
 * from each entry's status and attaches fresh click listeners on every bind, so each listener
 * captures the current entry and holder. The holder's show methods are also called from the
 * listener side to change one row without rebinding.
 */
package com.renmeto.videochat.app.mvp.invitebyuser;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.FriendSearch;

import java.util.ArrayList;
import java.util.List;

public class InviteByUserAdapter extends RecyclerView.Adapter<InviteByUserAdapter.ViewHolder>{

    /**
     * Starts empty; getItemCount reports its size.
     */
    private List<FriendSearch> items = new ArrayList<>();
    private ItemActionListener listener;

    public InviteByUserAdapter(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's layout params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set by hand to make the row span the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_invite_by_user, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindViewHolder(holder, items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called with the adapter's own list. When the entry at position is null nothing is set, so a
     * recycled holder keeps the text, state and listeners of its previous bind.
     */
    public void bindViewHolder(final ViewHolder holder, List<FriendSearch> items, int position) {
        final FriendSearch search = items.get(position);
        if(null != search){
            holder.mFriendSearchName.setText(search.getFirstName());
            holder.mFriendSearchUsername.setText(search.getUserName());

            // Only the row at position 0 hides the separator line.
            if(position == 0){
                holder.mSeperateLine.setVisibility(View.GONE);
            } else {
                holder.mSeperateLine.setVisibility(View.VISIBLE);
            }

            // 1: already friends, 2: request pending, otherwise can be added
            switch (search.getStatus()){
                case 1:
                    holder.showFriendState();
                    break;
                case 2:
                    holder.showPendingState();
                    break;
                default:
                    holder.showAcceptState();
                    break;
            }

            // The row switches to pending right after notifying the listener, without waiting for
            // any result.
            holder.mAcceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onAcceptClick(search);
                        holder.showPendingState();
                    }
                }
            });

            // The holder goes along so the listener can flip this row back to the add state after
            // confirmation.
            holder.mPendingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onPendingClick(search, holder);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(search);
                    }
                }
            });
        }
    }

    public interface ItemActionListener {
        void onPendingClick(FriendSearch search, ViewHolder holder);
        void onAcceptClick(FriendSearch search);
        void onItemClick(FriendSearch search);
    }

    /**
     * Each show method leaves one of the add area, pending text and friend text visible and hides
     * the other two.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView mFriendSearchName;
        TextView mFriendSearchUsername;
        View mSeperateLine;
        View mAcceptView;
        TextView mPendingText;
        View mFriendText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void showFriendState(){
            mAcceptView.setVisibility(View.GONE);
            mFriendText.setVisibility(View.VISIBLE);
            mPendingText.setVisibility(View.GONE);
        }

        public void showPendingState(){
            mAcceptView.setVisibility(View.GONE);
            mFriendText.setVisibility(View.GONE);
            mPendingText.setVisibility(View.VISIBLE);
        }

        public void showAcceptState(){
            mAcceptView.setVisibility(View.VISIBLE);
            mFriendText.setVisibility(View.GONE);
            mPendingText.setVisibility(View.GONE);
        }
    }
}
