/*
 * Routes taps on the confirm dialog's confirm and cancel text views to RechargeForCallDialog's
 * onConfirmClick and onCancelClick. The parent binding class does its own binding first, and
 * unbind detaches both listeners before delegating to the parent.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class RechargeForCallDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    private RechargeForCallDialog target;

    private View confirmView;
    private View cancelView;

    public RechargeForCallDialog_ViewBinding(final RechargeForCallDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the method if the confirm id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "method 'onConfirmClick'");
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat taps before onConfirmClick applies its own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        super.unbind();
    }
}
