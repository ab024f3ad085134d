package com.renmeto.videochat.app.mvp.recent.dialog;

import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

/**
 * Adds click bindings for the above and below choices on top of the base report dialog's bindings.
 */
public class RecentProfileReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private RecentProfileReportDialog target;

    private View aboveView;

    private View belowView;

    public RecentProfileReportDialog_ViewBinding(RecentProfileReportDialog target, View source) {
        // The base bindings are made first, through the same source view.
        super(target, source);

        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        // The debouncing listener keeps a quick double tap from reporting twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        RecentProfileReportDialog target = this.target;
        // A second unbind throws here, before the base is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        // The base unbinds last, after this class's listeners are cleared.
        super.unbind();
    }
}
