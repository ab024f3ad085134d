/*
 * Binds the three action views of the no-face dialog layout to its confirm, purchase and cancel
 * handlers through debouncing click listeners, so a quick double tap does not fire a handler
 * twice. Each findRequiredView throws if its id is absent, so the layout must contain all three.
 * unbind releases the binding once and throws on any later call.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class CreateConversationNoFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationNoFaceDialog target;

    private View confirmView;

    private View purchaseView;

    private View cancelView;

    public CreateConversationNoFaceDialog_ViewBinding(CreateConversationNoFaceDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the bound method and only appears in the exception message
        // when the view is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_confirm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchaseClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind throw instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners still reach the dialog through the captured constructor parameter, so they
        // are removed explicitly.
        confirmView.setOnClickListener(null);
        confirmView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
