/*
 * Extends the base report dialog binding by attaching debounced click listeners to the two option
 * rows, which call onAboveClick and onBelowClick. Both row views are required, and
 * findRequiredView throws if either is missing from the layout. unbind clears its own listeners
 * and references before delegating to the base unbind, and a second call throws.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class VoiceReportMatchDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private VoiceReportMatchDialog target13;

    private View aboveView;
    private View belowView;

    public VoiceReportMatchDialog_ViewBinding(final VoiceReportMatchDialog target, View source) {
        super(target, source);
        target13 = target;
        View view;
        // The description text appears only in the error raised when the view is absent.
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
        // A null target means unbind has already run once.
        if (target13 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target13 = null;

        // Removing the listeners drops the anonymous classes' reference to the dialog.
        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        super.unbind();
    }
}
