/*
 * Lists MatchScoreProduct rows, each showing a gem amount, a score cost and an optional one-time
 * badge. Each row is enabled or dimmed by comparing its cost with the user's score. setProducts
 * replaces both the list and the score, then redraws every row. Clicks on affordable rows pass the
 * product to OnRedeemClickListener.
 */
package com.renmeto.videochat.app.mvp.redeem;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchScoreProduct;

import java.util.ArrayList;
import java.util.List;

public class RedeemInfoAdapter extends RecyclerView.Adapter {
    private OnRedeemClickListener mListener;
    /**
     * Starts empty, so getItemCount returns 0 until setProducts is called.
     */
    private List<MatchScoreProduct> mProducts = new ArrayList<>();
    private int mUserScore;

    public RedeemInfoAdapter(OnRedeemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_get_free, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener and the current score are handed to each holder at bind time, so a
        // setProducts call takes effect once the rows are rebound.
        viewHolder.bind(mProducts, position, mUserScore, mListener);
    }

    public void setProducts(int score, List<MatchScoreProduct> products) {
        // Keeps the caller's list rather than copying it, so the caller must not change that list
        // without telling the adapter.
        mProducts = products;
        mUserScore = score;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mGemCount, mOneTimeOffer, mRedeemPoint;
        View mBuyBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<MatchScoreProduct> products, int position, int userScore, OnRedeemClickListener listener) {
            final MatchScoreProduct product = products.get(position);
            mGemCount.setText(String.valueOf(product.getGemNumber()));
            mOneTimeOffer.setVisibility(product.isLimited() ? View.VISIBLE : View.GONE);
            mRedeemPoint.setText(String.valueOf(product.getScoreCoast()));
            // For example, a cost of 40 with a score of 40 is redeemable, because the comparison
            // is <=, while a cost of 50 with a score of 40 gives a dimmed row at alpha 0.24 that
            // cannot be clicked.
            boolean canRedeem = product.getScoreCoast() <= userScore;
            mBuyBtn.setAlpha(canRedeem ? 1f : 0.24f);
            // Unaffordable rows are made unclickable, and no click listener is attached to them.
            this.itemView.setClickable(canRedeem);
            if (canRedeem) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRedeemClicked(product);
                    }
                });
            }
        }
    }

    public interface OnRedeemClickListener {
        void onRedeemClicked(MatchScoreProduct product);
    }
}
