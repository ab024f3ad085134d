/*
 * Dialog offering confirm, purchase and cancel. Confirm and purchase each notify the matching
 * ChoiceListener method when a listener is set, and every choice ends by dismissing. canShow calls
 * the NearbyAccessChecker directly, so it must be set before showing.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class CreateConversationNoFaceDialog extends BaseDialog {

    public interface ChoiceListener {
        void onConfirm();
        void onPurchase();
    }

    private NearbyAccessChecker checker;
    private ChoiceListener listener;

    public void setAccessChecker(NearbyAccessChecker checker) {
        this.checker = checker;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Callback first, then dismissal, in the same order as onPurchaseClick.
     */
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    public void onPurchaseClick() {
        if (listener != null) {
            listener.onPurchase();
        }
        dismissSafely();
    }

    public void onCancelClick() {
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_no_face;
    }

    @Override
    protected boolean canShow() {
        return checker.canShow();
    }
}
