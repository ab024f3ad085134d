/*
 * Turns a list of FriendRequest objects into rows, each showing an avatar, a name, an optional
 * username, and accept and ignore controls. Clicks go out through RequestActionListener, and the
 * outcome is recorded in the handled map. bindItem reads that map on every bind, so a request
 * keeps its result label as rows scroll and holders are reused. The handled map is never cleared,
 * not even by setRequests.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.FriendRequest;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows incoming friend requests. Accept and ignore clicks switch the row to a result label, and
 * the adapter remembers that result for each request.
 */
public class FriendRequestAdapter extends RecyclerView.Adapter {

    public interface RequestActionListener {

        void onItemClick(FriendRequest friendRequest);

        void onCancel(FriendRequest friendRequest);

        void onAccept(FriendRequest friendRequest);
    }

    /**
     * Starts empty so getItemCount works before setRequests; setRequests stores the caller's list
     * itself rather than a copy.
     */
    private List<FriendRequest> requests = new ArrayList<>();

    // true means accepted, false means ignored; absent means not yet handled.
    private final Map<FriendRequest, Boolean> handled = new HashMap<>();

    private RequestActionListener listener;

    public FriendRequestAdapter(RequestActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row. A null list would make getItemCount throw.
     */
    public void setRequests(List<FriendRequest> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_friend_request, null, false);
        // Inflating with no parent drops the root's layout parameters, so they are set here: -1 is
        // MATCH_PARENT width and -2 is WRAP_CONTENT height.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return new FriendRequestAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, requests, position);
    }

    @Override public int getItemCount() {
        return requests.size();
    }

    /**
     * Reads from the list passed in rather than from requests, so position must index that list;
     * onBindViewHolder passes requests.
     */
    public void bindItem(FriendRequestAdapter.ViewHolder holder, List<FriendRequest> list, final int position) {
        final FriendRequest request = list.get(position);
        // A null entry returns before any view is set, so the holder keeps its previous content
        // and listeners.
        if (request == null) {
            return;
        }
        holder.mFriendRequestName.setText(request.getAvailableName());

        // Glide replaces any earlier load on the same view, so a recycled holder does not receive
        // the previous row's image.
        RequestOptions options = new RequestOptions().centerCrop();
        com.bumptech.glide.Glide.with(CCApplication.getInstance())
                .load(request.getMiniAvatar())
                .apply(options)
                .into(holder.mFriendRequestAvator);

        // A null or empty username hides the line. VISIBLE is set explicitly because a reused
        // holder may have hidden it earlier.
        if (TextUtils.isEmpty(request.getUserName())) {
            holder.mFriendRequestUsername.setVisibility(View.GONE);
        } else {
            holder.mFriendRequestUsername.setVisibility(View.VISIBLE);
            holder.mFriendRequestUsername.setText(request.getUserName());
        }

        // Holders are recycled, so the accept and ignore results are set here. Otherwise a row
        // reused after a click would still show the old label; the options return only for a
        // request that has not been handled.
        Boolean result = handled.get(request);
        // For example, a request accepted earlier maps to TRUE: the options go GONE, the accept
        // label shows and the ignore label stays GONE.
        holder.mOptionLayout.setVisibility(result == null ? View.VISIBLE : View.GONE);
        holder.mAcceptText.setVisibility(Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
        holder.mIgnoreText.setVisibility(Boolean.FALSE.equals(result) ? View.VISIBLE : View.GONE);

        // The first item has no separator line above it
        if (position == 0) {
            holder.mSeperateLine.setVisibility(View.GONE);
        } else {
            holder.mSeperateLine.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind so they capture this row's request and holder, not
        // those of an earlier bind.
        holder.mAcceptView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no listener set, a click neither records a result nor changes the row.
                if (FriendRequestAdapter.this.listener != null) {
                    FriendRequestAdapter.this.listener.onAccept(request);
                    // The result is stored so later binds of this request show the accepted label,
                    // and the views are also changed at once without waiting for a rebind.
                    handled.put(request, Boolean.TRUE);
                    holder.mOptionLayout.setVisibility(View.GONE);
                    holder.mAcceptText.setVisibility(View.VISIBLE);
                }
            }
        });

        // The cancel button acts as ignore: it reports onCancel and stores FALSE, which bindItem
        // shows as the ignore label.
        holder.mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (FriendRequestAdapter.this.listener != null) {
                    FriendRequestAdapter.this.listener.onCancel(request);
                    handled.put(request, Boolean.FALSE);
                    holder.mOptionLayout.setVisibility(View.GONE);
                    holder.mIgnoreText.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap elsewhere on the row only reports the request and records no result.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (FriendRequestAdapter.this.listener != null) {
                    FriendRequestAdapter.this.listener.onItemClick(request);
                }
            }
        });
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its fields are filled by
     * FriendRequestAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mFriendRequestAvator;

        TextView mFriendRequestName;

        TextView mFriendRequestUsername;

        View mSeperateLine;

        View mOptionLayout;

        View mAcceptView;

        ImageView mCancelBtn;

        View mAcceptText;

        View mIgnoreText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
