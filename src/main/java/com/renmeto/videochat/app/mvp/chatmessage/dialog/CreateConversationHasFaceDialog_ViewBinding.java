/*
 * Attaches debounced click listeners to the purchase and cancel views of the has-face conversation
 * layout, which call the dialog's onPurchaseClick and onCancelClick. No dialog fields are set, so
 * unbind only removes the two listeners, and it throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class CreateConversationHasFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationHasFaceDialog target;

    private View purchaseView;
    private View cancelView;

    public CreateConversationHasFaceDialog_ViewBinding(final CreateConversationHasFaceDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout has no such id, so the
        // binding fails as it is built.
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_cancel, "method 'onCancelClick'");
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
        CreateConversationHasFaceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops the view's reference to the anonymous class that holds the
        // dialog.
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
