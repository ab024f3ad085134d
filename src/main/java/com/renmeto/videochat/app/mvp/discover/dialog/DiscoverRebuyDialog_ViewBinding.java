/*
 * Binds the rebuy dialog's bar, labels and three row containers to its fields, and wires the VIP
 * entrance and the cancel icon to their handlers. All lookups happen in the constructor, and
 * unbind() nulls every field and detaches both listeners once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class DiscoverRebuyDialog_ViewBinding implements Unbinder {
    private DiscoverRebuyDialog target;

    /**
     * These hold the clickable views so unbind() can remove their listeners. The other bound views
     * have no listeners.
     */
    private View vipView;
    private View cancelView;

    public DiscoverRebuyDialog_ViewBinding(final DiscoverRebuyDialog target, View source) {
        this.target = target;

        View view;
        // Each field lookup checks both presence and type, so a wrong view class in the layout
        // fails at bind time.
        target.mCountText = Utils.findRequiredViewAsType(source, R.id.tv_discover_rebuy_count, "field 'mCountText'", TextView.class);
        target.mVipTips = Utils.findRequiredViewAsType(source, R.id.tv_discover_rebuy_vip_tips, "field 'mVipTips'", CustomTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_discover_rebuy_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCountProgress = Utils.findRequiredViewAsType(source, R.id.ll_discover_rebuy_count_progress, "field 'mCountProgress'", LinearLayout.class);
        target.mLineContent = Utils.findRequiredViewAsType(source, R.id.ll_discover_rebuy_line, "field 'mLineContent'", LinearLayout.class);
        target.mGemsProgress = Utils.findRequiredViewAsType(source, R.id.ll_discover_rebuy_gems_progress, "field 'mGemsProgress'", LinearLayout.class);
        // The VIP card serves as both a field and a click target, so it is stored on the dialog
        // and kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.card_discover_rebuy_vip, "field 'mVipEntrance' and method 'onVipClick'");
        target.mVipEntrance = view;
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVipClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_discover_rebuy_gems_tips, "field 'mTipsText'", TextView.class);
        // The cancel icon is only a click target and is not stored on the dialog.
        view = Utils.findRequiredView(source, R.id.iv_discover_rebuy_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the target field is nulled on the first.
        DiscoverRebuyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point onViewCreated code that uses these fields would see nulls, which is why
        // the deferred progress update checks mProgressBar.
        target.mCountText = null;
        target.mVipTips = null;
        target.mProgressBar = null;
        target.mCountProgress = null;
        target.mLineContent = null;
        target.mGemsProgress = null;
        target.mVipEntrance = null;
        target.mTipsText = null;

        vipView.setOnClickListener(null);
        vipView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
