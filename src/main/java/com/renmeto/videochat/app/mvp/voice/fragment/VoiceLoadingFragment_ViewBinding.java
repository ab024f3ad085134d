/*
 * Binds the loading fragment's tip text, buy button and content container into its fields. It
 * makes the tip row clickable with a debounced listener that passes the clicked view to
 * onBuyClick. The click listener sits on the tip row view, not on the buy button view, which is
 * bound only so its visibility and background can be set. unbind clears the three fields and the
 * listener and throws if called twice.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VoiceLoadingFragment_ViewBinding implements Unbinder {
    private VoiceLoadingFragment target;

    private View actionView;

    public VoiceLoadingFragment_ViewBinding(final VoiceLoadingFragment target, View source) {
        this.target = target;

        target.mTipView = Utils.findRequiredViewAsType(source, R.id.textview_discover_tips, "field 'mTipView'", TextView.class);
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'mBuyBtn'", TextView.class);
        // Clearing this field in unbind is what makes the fragment's tip runnable stop.
        target.mMainContent = Utils.findRequiredView(source, R.id.rl_discover_match_loading_content, "field 'mMainContent'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_discover_loading_tip, "method 'onBuyClick'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuyClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceLoadingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any second unbind fail at the check above.
        this.target = null;

        target.mTipView = null;
        target.mBuyBtn = null;
        target.mMainContent = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
