/*
 * Connects the confirm, purchase and cancel views of the no-face conversation layout to the
 * handlers of CreateConversationNoFaceDialog through debounced click listeners. The constructor
 * fails at once if any of the three ids is missing. It keeps each view so that unbind can remove
 * its listener. unbind may be called only once: target is nulled first, so a second call throws.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class CreateConversationNoFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationNoFaceDialog target;

    private View confirmView;
    private View purchaseView;
    private View cancelView;

    public CreateConversationNoFaceDialog_ViewBinding(final CreateConversationNoFaceDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_confirm, "method 'onConfirmClick'");
        confirmView = view;
        // The debounce flag is shared across views, so a tap on confirm followed at once by a tap
        // on purchase runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_cancel, "method 'onCancelClick'");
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
        CreateConversationNoFaceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener stops a late tap from calling into the unbound dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
