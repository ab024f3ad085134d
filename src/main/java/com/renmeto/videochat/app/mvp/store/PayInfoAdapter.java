/*
 * Binds store products to RecyclerView rows, choosing one of three row styles per item: a
 * first-recharge offer, a lottery product with a per-second CountDownTimer, or a regular product
 * with a hot, best or free-reward tag. The adapter holds its own copy of the item list and hands
 * each row its item along with the ActionListener given at construction. Each ViewHolder keeps one
 * lottery timer, which is cancelled on rebind, detach and recycle. First-recharge rows instead
 * follow a countdown from the FirstRechargeHelper singleton, through a listener stored in the tag
 * view's tag. Item clicks and lottery expiry are reported back through ActionListener.
 */
package com.renmeto.videochat.app.mvp.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeListener;
import com.renmeto.videochat.databinding.LiProduct210Binding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * onBindViewHolder casts every holder to ViewHolder, which holds because onCreateViewHolder
 * creates only that type, whatever the view type.
 */
@NBSInstrumented
public class PayInfoAdapter extends RecyclerView.Adapter {

    private static final Logger logger = LoggerFactory.getLogger(PayInfoAdapter.class);
    /**
     * Adapter-owned list: setItems copies into it, so later changes to the caller's list reach the
     * adapter only through another setItems call.
     */
    private List<GetStoreItemResponse> items = new ArrayList();
    private ActionListener listener;

    public PayInfoAdapter(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; an empty list clears the store, while the
     * argument itself must not be null because addAll reads it after the old items are cleared.
     */
    public void setItems(List<GetStoreItemResponse> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder) holder).bind(items.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        LiProduct210Binding binding = LiProduct210Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(parent.getContext(), binding);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the lottery countdown when the row leaves the screen so it no longer ticks into an
        // off-screen view; the first-recharge listener kept in the tag is not touched here.
        if (holder != null && holder instanceof ViewHolder) {
            if (((ViewHolder) holder).timer != null) {
                ((ViewHolder) holder).timer.cancel();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row may be rebound to another item, so the old item's timer is cancelled here
        // too; bind cancels again before creating a new one.
        if (holder != null && holder instanceof ViewHolder) {
            if (((ViewHolder) holder).timer != null) {
                ((ViewHolder) holder).timer.cancel();
            }
        }
    }

    /**
     * Keeps the row binding, the parent's context used for Glide loads, and the current lottery
     * timer.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LiProduct210Binding binding;
        private Context context;
        /**
         * Created anew in the lottery branch of each bind; every bind cancels the previous one first.
         */
        CountDownTimer timer;

        public ViewHolder(Context context, LiProduct210Binding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * Registers one FirstRechargeListener per TextView and keeps it in the view's tag, so
         * rebinding the same view does not register a second one. The listener is removed when the
         * bound item no longer shows a countdown, or when the context's lifecycle is destroyed.
         */
        private void stopLimitCountdown(TextView view) {
            if (view.getTag(R.id.id_first_recharge_listener) instanceof FirstRechargeListener) {
                FirstRechargeHelper.Companion.getInstance().removeListener((FirstRechargeListener) view.getTag(R.id.id_first_recharge_listener));
                view.setTag(R.id.id_first_recharge_listener, null);
            }
        }
        /**
         * Returns early when the view already carries a listener, so a rebind keeps the existing
         * subscription; items that are not limited one-life detach it instead. The view stays
         * hidden from bind until the first onTick, which shows the remaining time through
         * TimeUtils.formatDuration in seconds, e.g. 90000 ms becomes formatDuration(90).
         */
        private void startLimitCountdown(GetStoreItemResponse response, TextView view) {
            if (!response.isLimitOneLife()) {
                stopLimitCountdown(view);
                return;
            }
            if (view.getTag(R.id.id_first_recharge_listener) instanceof FirstRechargeListener) {
                return;
            }
            FirstRechargeListener firstRechargeListener = new FirstRechargeListener() {
                @Override
                public void onTick(long timeInMilliseconds) {
                    String text = TimeUtils.formatDuration(timeInMilliseconds / 1000);
                    view.setText(text);
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVisibilityChanged(boolean isShown) {
                }

                @Override
                public void onReady() {
                }
            };

            FirstRechargeHelper.Companion.getInstance().addListener(firstRechargeListener);
            view.setTag(R.id.id_first_recharge_listener, firstRechargeListener);
            // When the view's context is a LifecycleOwner, the listener is also removed on its
            // ON_DESTROY; with any other context only stopLimitCountdown removes it.
            if ((view.getContext() instanceof LifecycleOwner)) {
                ((LifecycleOwner) view.getContext()).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        FirstRechargeHelper.Companion.getInstance().removeListener(firstRechargeListener);
                    }
                });
            }
        }

        /**
         * Rebinding resets the properties another style may have set, then applies one style:
         * one-life first, else lottery, else regular. A null response returns at once and leaves
         * the row showing what it showed before.
         */
        public void bind(GetStoreItemResponse response, ActionListener listener) {
            if (response == null) return;

            // Only a one-life, limited item with a positive duration keeps the first-recharge
            // listener from a previous bind; any other item, including a limited one with duration
            // 0, drops it here.
            if (!(response.isOneLife() && response.isLimitOneLife() && response.getDuration() > 0)) {
                stopLimitCountdown(binding.tvTag);
            }
            // The previous lottery timer is cancelled before any branch runs; otherwise its ticks
            // would keep writing another item's countdown into tvDiscount.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // Only the lottery branch sets a background, padding and min width on tvDiscount, so
            // clear them for the other styles.
            binding.tvDiscount.setBackground(null);
            binding.tvDiscount.setPadding(0, 0, 0, 0);
            binding.tvDiscount.setMinWidth(0);
            if (response.isOneLife()) {// 首冲产品
                binding.productLayout.setBackgroundResource(R.drawable.bg_li_product210);
                binding.ivIcon.setImageResource(R.drawable.icon_li_product_one_life);

                binding.tvPrice.setText(response.getStorePrice());
                binding.tvGemCount.setTextColor(ResourceUtils.getColor(R.color.tint_black));
                binding.tvDiscount.setTextColor(ResourceUtils.getColor(R.color.tint_black));
                binding.tvPrice.setTextColor(ResourceUtils.getColor(R.color.tint_black));
                binding.tvPrice.setBackgroundResource(R.drawable.bg_btn_coins_recharge_oneoff);
                // The discount text is HTML; getDiscountNoBr is used first, and getDiscount is the
                // fallback when that is null or empty.
                if (!TextUtils.isEmpty(response.getDiscountNoBr())) {
                    binding.tvDiscount.setText(Html.fromHtml(response.getDiscountNoBr()));
                } else {
                    binding.tvDiscount.setText(Html.fromHtml(response.getDiscount()));
                }

                binding.tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                binding.tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                // tvTag starts hidden with no icon. The countdown case shows it on the first
                // helper tick, and the other case shows the special-offer text at once.
                binding.tvTag.setVisibility(View.GONE);

                if (response.isLimitOneLife() && response.getDuration() > 0) {
                    // 显示倒计时
                    binding.tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_time), null, null, null);
                    startLimitCountdown(response, binding.tvTag);
                } else {
                    binding.tvTag.setVisibility(View.VISIBLE);
                    binding.tvTag.setText(ResourceUtils.getString(R.string.pay_info_special_offer));
                }

                binding.tvGemCount.setText(String.valueOf(response.getGemcount()));
            } else if (response.isLotteryProduct()) {
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText(ResourceUtils.getString(R.string.coins_store_spinner_wheel_reward));
                binding.tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                binding.productLayout.setBackgroundResource(R.drawable.bg_li_product_lottery);
                Glide.with(this.context).load(response.getIcon()).into(binding.ivIcon);
                binding.tvGemCount.setTextColor(ResourceUtils.getColor(R.color.tint_ffd540));
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_time);
                drawable.setTint(ResourceUtils.getColor(R.color.tint_parrot));
                binding.tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                binding.tvDiscount.setCompoundDrawablePadding(DensityUtils.dpToPx(2));
                binding.tvDiscount.setTextColor(ResourceUtils.getColor(R.color.tint_parrot));
                binding.tvDiscount.setBackground(ResourceUtils.getDrawable(R.drawable.bg_li_product_lottery_count));
                binding.tvDiscount.setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4), 0);
                binding.tvDiscount.setMinWidth(DensityUtils.dpToPx(84));

                // Remaining seconds are taken against server time, not the device clock. For
                // example, expire time 1000 and server time 900 give 100 s, shown as
                // formatHhMmSs(100000) and counted down by a 100000 ms timer.
                long timeLeft = response.getExpireTime() - TimeUtils.getServerTimeSeconds();
                binding.tvDiscount.setText(TimeUtils.formatHhMmSs(timeLeft * 1000));
                // With bonus gems the count reads origin plus extra, e.g. 100 and 20 show
                // "100+20"; otherwise it shows the plain gem count.
                if (response.getExtraGem() > 0) {
                    binding.tvGemCount.setText(response.getOriginGem() + "+" + response.getExtraGem());
                } else {
                    binding.tvGemCount.setText(String.valueOf(response.getGemcount()));
                }

                binding.tvPrice.setBackgroundResource(R.drawable.bg_btn_li_product_lottery);
                binding.tvPrice.setTextColor(Color.parseColor("#844f00"));
                binding.tvPrice.setText(response.getStorePrice());

                // One timer per bind, ticking once a second. Its onFinish reports through
                // whichever listener was passed to the bind that created it.
                timer = new CountDownTimer(timeLeft * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvDiscount.setText(TimeUtils.formatHhMmSs(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onCountdownFinished();
                        }
                    }
                };
                // The timer starts only with more than 5 s left. At 5 s or less, including an
                // expiry already passed, the row shows the static value and sends no
                // onCountdownFinished.
                if (timeLeft > 5) {
                    timer.start();
                }
            } else {// 普通产品
                binding.tvGemCount.setTextColor(ResourceUtils.getColor(R.color.tint_ffd540));
                binding.tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                binding.tvDiscount.setTextColor(ResourceUtils.getColor(R.color.tint_parrot));
                binding.tvPrice.setTextColor(ResourceUtils.getColor(R.color.tint_ffd540));
                binding.tvPrice.setBackgroundResource(R.drawable.bg_btn_li_product210);
                binding.tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                binding.productLayout.setBackgroundResource(R.drawable.bg_li_product210_white);
                // -2 marks the free-reward entry that StorePresenter builds from its FreeProduct;
                // it gets the free-reward title and a get label instead of a price. Hot is checked
                // before best, so an item flagged as both shows the hot tag.
                if (-2 == response.getSpecialType()) {
                    binding.tvTag.setVisibility(View.VISIBLE);
                    binding.tvTag.setText(ResourceUtils.getString(R.string.lucky_draw_free_reward_title));
                    binding.tvPrice.setText(R.string.pay_info_get);
                } else if (response.getIsHot()) {
                    binding.tvTag.setVisibility(View.VISIBLE);
                    binding.tvTag.setText(ResourceUtils.getString(R.string.val_hot));
                    binding.tvPrice.setText(response.getStorePrice());
                } else if (response.isBest()) {
                    binding.tvTag.setVisibility(View.VISIBLE);
                    binding.tvTag.setText(ResourceUtils.getString(R.string.band_best));
                    binding.tvPrice.setText(response.getStorePrice());
                } else {
                    binding.tvTag.setVisibility(View.GONE);
                    binding.tvPrice.setText(response.getStorePrice());
                }

                Glide.with(this.context).load(response.getIcon()).into(binding.ivIcon);
                binding.tvDiscount.setText(response.getDiscount());
                binding.tvGemCount.setText(String.valueOf(response.getGemcount()));
            }

            // A new click listener is set on every bind so the callback captures the item now
            // shown; onItemClicked receives that response, free entries included.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    listener.onItemClicked(response);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    public interface ActionListener {
        void onItemClicked(GetStoreItemResponse response);

        void onCountdownFinished();
    }
}
