/*
 * Binds a list of prime-membership benefit descriptions into RecyclerView rows. Each row gets an
 * icon loaded through Glide, a title and a content text. Every bind first hides all optional
 * views, then shows only those that fit the description's key. That means a coin reward line for
 * coin_reward, a claim button or a label for login_coin depending on loginCoinClickable, and a
 * default indicator for anything else. Tapping the claim button hands that row's description to
 * the OnEquityClickListener when one is set. The Glide context comes from the parent in
 * onCreateViewHolder, so binding relies on this adapter having created a holder first.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.databinding.ItemPrimeEquityAdapterBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PrimeEquityAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount treats a null list as empty.
     */
    private List<PrimeDetailResponse.Description> items = new ArrayList<>();
    /**
     * Shared by every row. The icon is center-cropped, and the placeholder drawable is shown both
     * while loading and on error.
     */
    private com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);


    /**
     * Taken from the parent view in each onCreateViewHolder and used for the Glide request in
     * bindItem.
     */
    private Context context;
    /**
     * For login_coin rows, true shows the clickable claim button and false shows the plain label.
     */
    private boolean loginCoinClickable = false;

    /**
     * May be null. The claim click checks for null before calling it.
     */
    private OnEquityClickListener itemClickListener = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemPrimeEquityAdapterBinding binding;
        ViewHolder(ItemPrimeEquityAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemPrimeEquityAdapterBinding binding = ItemPrimeEquityAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder lh = new ViewHolder(binding);
        context = parent.getContext();
        return lh;
    }

    /**
     * Hides all five optional views. Holders are recycled, so a row last bound as coin_reward
     * would otherwise keep its reward views when rebound with another key.
     */
    public void resetViewHolder(ViewHolder holder) {
        holder.binding.defaultIndicator.setVisibility(View.GONE);
        holder.binding.rewardLabel.setVisibility(View.GONE);
        holder.binding.claimButton.setVisibility(View.GONE);
        holder.binding.rewardText.setVisibility(View.GONE);
        holder.binding.loginCoinLabel.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder)holder, position);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, final int position) {
        final PrimeDetailResponse.Description description = items.get(position);
        Glide.with(context).load(description.getImageSmall()).apply(glideOptions).into(viewHolder.binding.iconImage);
        viewHolder.binding.titleText.setText(description.getTitle());
        viewHolder.binding.contentText.setText(description.getContent());

        // Runs after the shared texts are set and before the switch, so the switch only has to
        // turn on what its key needs.
        resetViewHolder(viewHolder);
        // A switch on a String throws NullPointerException when getKey returns null.
        switch (description.getKey()) {
            case "coin_reward":
                viewHolder.binding.rewardLabel.setVisibility(View.VISIBLE);
                viewHolder.binding.rewardText.setVisibility(View.VISIBLE);
                // The text size in pixels sets both sides of the coin drawable. For example, a
                // 42.0 px text gives a 42 by 42 px icon after the int casts.
                float textSize =  viewHolder.binding.rewardText.getTextSize();
                // "[coinpic]" is replaced by the coin drawable, sized to the text
                String rewardString = "+ " + "[coinpic]" + " " + description.getRewardCoin();
                viewHolder.binding.rewardText.setText(SpanUtils.replaceWithDrawable(
                        rewardString,
                        "[coinpic]",
                        R.drawable.ic_money_vip,
                        (int)textSize, (int)textSize));
                break;
            case "login_coin":
                if (loginCoinClickable) {
                    viewHolder.binding.claimButton.setVisibility(View.VISIBLE);
                    // A fresh listener is set on every bind and captures this row's description,
                    // so a recycled claim button always reports the item it now shows.
                    viewHolder.binding.claimButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            if (itemClickListener != null) {
                                itemClickListener.onEquityClick(description);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    // The claim button was hidden by resetViewHolder, so a non-clickable
                    // login_coin row shows only the label.
                    viewHolder.binding.loginCoinLabel.setVisibility(View.VISIBLE);
                }
                break;
            default:
                viewHolder.binding.defaultIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    interface OnEquityClickListener {
        void onEquityClick(PrimeDetailResponse.Description description);
    }
}
