package com.renmeto.videochat.app.mvp.recent.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.RecentCardItem;
import com.renmeto.videochat.app.widget.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The card row of the recent screen: one profile card per recent user, each with a report button.
 */
public class RecentCardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private final List<RecentCardItem> items = new ArrayList<>();
    private CardViewHolder.CardActionListener cardActionListener;

    public void setCardActionListener(CardViewHolder.CardActionListener cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public void setData(List<RecentCardItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<RecentCardItem> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_swipe_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(items.get(position).getNearbyCardUser(), cardActionListener, false, false, true, false, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
