/*
 * Confirm-or-cancel dialog for requesting a video call, using dialog_request_video_call. Whether
 * it shows is decided by the validator alone, which must be set first. Confirm notifies an
 * optional ConfirmListener, and both buttons close the dialog with dismissSafely.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class RequestVideoCallDialog extends BaseDialog {

    /**
     * Must be called before canShow(), which calls the validator directly.
     */
    public void setValidator(ChatMessageValidator validator) {
        this.validator = validator;
    }

    @Override
    protected boolean canShow() {
        // Unlike the other dialogs here, there is no fallback for a null validator, so the
        // validator alone decides.
        return validator.isValid();
    }

    private ChatMessageValidator validator;

    public interface ConfirmListener {
        void onConfirm();
    }
    private ConfirmListener listener;
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_video_call;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** Action Method --- */
    public void onConfirmClick() {
        // The listener is called first, then the dialog closes.
        if(listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    public void onCancelClick() {
        dismissSafely();
    }


    public void bindConversation(CombinedConversationWrapper mConversation) {
    }

    /**
     * Filled in by the view binding from dialog_request_video_call_des.
     */
    TextView mDes;
}
