/*
 * Dialog using dialog_create_cov_has_face with purchase and cancel actions. Purchase notifies an
 * optional PurchaseListener, and both actions close the dialog through dismissSafely.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class CreateConversationHasFaceDialog extends BaseDialog {

    public interface PurchaseListener {
        void onPurchase();
    }

    @Override
    protected boolean canShow() {
        // Returns true while mPresenter is null.
        return mPresenter == null || mPresenter.isValid();
    }

    private ChatMessageValidator mPresenter;

    private PurchaseListener listener;

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_has_face;
    }

    /** Action Method --- */
    public void onPurchaseClick() {
        // The listener runs before the dialog closes.
        if(listener != null) {
            listener.onPurchase();
        }

        dismissSafely();
    }

    public void onCancelClick() {
        dismissSafely();
    }
}
