/*
 * Dialog using dialog_create_cov_no_face with confirm, purchase and cancel actions. Confirm and
 * purchase each call their method on an optional ConversationActionListener. All three actions
 * then close the dialog through dismissSafely, so the listener is never told about a cancel.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class CreateConversationNoFaceDialog extends BaseDialog {

    public interface ConversationActionListener {
        void onPurchase();

        void onConfirm();
    }

    @Override
    protected boolean canShow() {
        return mPresenter == null || mPresenter.isValid();
    }

    private ChatMessageValidator mPresenter;

    private ConversationActionListener listener;

    /**
     * Replaces any earlier listener; passing null turns off the confirm and purchase callbacks.
     */
    public void setListener(ConversationActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_no_face;
    }

    /** Action Method --- */
    public void onConfirmClick() {
        if(listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    public void onPurchaseClick() {
        if(listener != null) {
            listener.onPurchase();
        }
        dismissSafely();
    }

    public void onCancelClick() {
        dismissSafely();
    }
}
