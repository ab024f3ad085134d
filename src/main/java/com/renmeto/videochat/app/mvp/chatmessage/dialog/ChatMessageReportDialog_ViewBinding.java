/*
 * Adds click handling for the above and below options of ChatMessageReportDialog on top of the
 * base report binding. The superclass constructor runs first and binds the base fields. This class
 * then adds debounced listeners that call onAboveClick and onBelowClick. unbind undoes this in
 * reverse order: it removes its own listeners first and then calls the superclass.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatMessageReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    /**
     * Kept apart from whatever the superclass stores; its null state decides whether this unbind
     * throws.
     */
    private ChatMessageReportDialog target7;

    private View aboveView;
    private View belowView;

    public ChatMessageReportDialog_ViewBinding(final ChatMessageReportDialog target, View source) {
        super(target, source);

        this.target7 = target;

        View view;
        // Throws IllegalStateException if the layout has no view with this id.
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
        // The check uses this class's own field, so a second call throws here before reaching
        // super.unbind.
        if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
        target7 = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        // Called last, so this class's state is cleared before the base bindings.
        super.unbind();
    }
}
