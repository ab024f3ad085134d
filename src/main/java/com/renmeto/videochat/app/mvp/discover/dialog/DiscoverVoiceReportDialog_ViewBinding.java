/*
 * Extends the report-user binding to route the voice report dialog's upper and lower button taps
 * to onAboveClick and onBelowClick. The parent binds the inherited fields first, and unbind()
 * clears this class's listeners before handing over to the parent.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class DiscoverVoiceReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private DiscoverVoiceReportDialog target;

    private View aboveView;
    private View belowView;

    public DiscoverVoiceReportDialog_ViewBinding(final DiscoverVoiceReportDialog target, View source) {
        // The parent constructor runs first, so the inherited views the dialog edits in
        // onViewCreated are bound before these listeners are added.
        super(target, source);
        this.target = target;

        View view;
        // These ids are looked up again here only to attach click handlers, separately from any
        // field binding the parent does.
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverVoiceReportDialog target = this.target;
        // A repeat call throws here, before the parent's own unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;

        belowView.setOnClickListener(null);
        belowView = null;

        // The parent unbinds last, after this class's listeners are removed, which clears the
        // inherited fields.
        super.unbind();
    }
}
