/*
 * Confirmation dialog with purchase and cancel actions, both of which close it; purchase first
 * notifies the optional PurchaseListener. canShow calls the NearbyAccessChecker without a null
 * check, so setAccessChecker must be called before the dialog is shown.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class CreateConversationHasFaceDialog extends BaseDialog {

    public interface PurchaseListener {
        void onPurchase();
    }

    private NearbyAccessChecker checker;
    private PurchaseListener listener;

    public void setAccessChecker(NearbyAccessChecker checker) {
        this.checker = checker;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs before dismissal, while the dialog is still attached. With no listener
     * set, the click only closes the dialog.
     */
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
        return R.layout.dialog_create_cov_has_face;
    }

    @Override
    protected boolean canShow() {
        return checker.canShow();
    }
}
