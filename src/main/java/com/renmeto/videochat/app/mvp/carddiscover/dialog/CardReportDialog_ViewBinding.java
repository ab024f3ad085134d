/*
 * Adds click handling for CardReportDialog's above and below report rows on top of the bindings
 * the parent binding class sets up. unbind removes both listeners before handing over to the
 * parent's unbind.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class CardReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private CardReportDialog target;

    private View aboveView;
    private View belowView;

    public CardReportDialog_ViewBinding(final CardReportDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout, and the debouncing listener
        // drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This class's own target is set to null before the parent's unbind, so a repeated call
        // throws here first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        // Parent state is cleared last, after this class's listeners have been removed.
        super.unbind();
    }
}
