/*
 * Shows a list of gifts in a RecyclerView, each with icon, title and price. The adapter keeps its
 * own copy of the list, and setGifts replaces the whole copy and redraws every item. One click
 * listener is shared by all items, and each item view carries its gift as its tag, so the listener
 * reads the tag to learn which gift was clicked.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.util.ResourceUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GiftsAdapter extends RecyclerView.Adapter {
    /**
     * Holds a copy, so later changes to the caller's list do not reach the adapter until setGifts
     * is called again.
     */
    private final List<AppConfigInformation.Gift> gifts = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in bindGift, so binding relies
     * on a holder having been created first.
     */
    private Context context;

    /**
     * Clears and refills rather than keeping the caller's list, then refreshes every item since no
     * finer change is reported.
     */
    public void setGifts(List<AppConfigInformation.Gift> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindGift(@NonNull GiftViewHolder holder, final int position) {
        final AppConfigInformation.Gift gift = gifts.get(position);

        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(gift.getIcon())
                .apply(requestOptions)
                .into(holder.icon);

        holder.titleText.setText(gift.getTitle());

        // A positive price shows the number at 14sp with its container visible; zero or a negative
        // price shows the free label at 12sp and hides the container.
        if (gift.getPrice() > 0) {
            holder.priceText.setText(String.valueOf(gift.getPrice()));
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            holder.priceContainer.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setText(ResourceUtils.getString(R.string.Free));
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
            holder.priceContainer.setVisibility(View.GONE);
        }
        // Listener and tag are set on every bind because holders are recycled and would otherwise
        // point to an earlier gift.
        holder.itemView.setOnClickListener(itemClickListener);
        holder.itemView.setTag(gift);
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
        context = parent.getContext();
        return new GiftViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGift((GiftViewHolder) holder, position);
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleText;
        TextView priceText;
        View priceContainer;

        GiftViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.giftIconIv);
            titleText = view.findViewById(R.id.giftTitleTv);
            priceText = view.findViewById(R.id.giftGemPriceTv);
            priceContainer = view.findViewById(R.id.price_container);
        }
    }
}
