/*
 * Connects a SendGiftDialog to its inflated layout. The constructor copies the gift list, gem
 * count and recharge views into the dialog's fields and routes recharge clicks to onViewClicked;
 * unbind undoes this once. The recharge view is also kept here so its listener can still be
 * removed after the dialog's field is cleared.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SendGiftDialog_ViewBinding implements Unbinder {

    private SendGiftDialog fragment;

    private View rechargeView;

    public SendGiftDialog_ViewBinding(final SendGiftDialog fragment, View source) {
        this.fragment = fragment;

        fragment.mGiftsRecView = Utils.findRequiredViewAsType(source, R.id.rl_gift_list, "field 'mGiftsRecView'", RecyclerView.class);
        fragment.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_send_gift_gems, "field 'mTvGems'", TextView.class);
        // findRequiredView throws when the layout has no view with this id, and the description
        // string names the field and method in that error.
        View view = Utils.findRequiredView(source,
                R.id.tv_send_gift_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
        fragment.mTvRecharge = Utils.castView(view, R.id.tv_send_gift_recharge, "field 'mTvRecharge'",
                TextView.class);
        rechargeView = view;
        // The debouncing listener ignores repeat taps until its re-enable step runs on the main
        // thread, so taps landing together reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SendGiftDialog target = this.fragment;

        // A second unbind finds fragment already null and throws instead of touching views that
        // are gone.
        if (target != null) {

            this.fragment = null;

            target.mGiftsRecView = null;
            target.mTvGems = null;
            target.mTvRecharge = null;

            rechargeView.setOnClickListener(null);
            rechargeView = null;

        } else throw new IllegalStateException("Bindings already cleared.");} }
