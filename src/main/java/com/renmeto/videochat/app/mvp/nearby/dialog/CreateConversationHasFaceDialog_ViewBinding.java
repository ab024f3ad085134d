/*
 * Connects the purchase and cancel views in the dialog's inflated layout to onPurchaseClick and
 * onCancelClick through ButterKnife debouncing click listeners, and keeps the views so unbind can
 * detach them. findRequiredView throws if either id is missing from the layout.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class CreateConversationHasFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationHasFaceDialog target;

    private View purchaseView;

    private View cancelView;

    public CreateConversationHasFaceDialog_ViewBinding(CreateConversationHasFaceDialog target, View source) {
        this.target = target;

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchaseClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_cancel, "method 'onCancelClick'");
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
        // A second unbind fails here, because clearing target is what marks the binding as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter, not the field, so nulling the
        // field alone would leave the views pointing at the dialog; removing the listeners cuts
        // that link.
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
