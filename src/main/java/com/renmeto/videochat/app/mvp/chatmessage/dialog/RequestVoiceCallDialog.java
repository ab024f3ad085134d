/*
 * Confirm-or-cancel dialog for requesting a voice call, using dialog_request_voice_call. It may
 * show whenever mPresenter is null or reports valid. Confirm notifies an optional ConfirmListener,
 * and both actions close the dialog with dismissSafely.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class RequestVoiceCallDialog extends BaseDialog {

    @Override
    protected boolean canShow() {
        return mPresenter == null || mPresenter.isValid();
    }

    private ChatMessageValidator mPresenter;

    public interface ConfirmListener {
        void onConfirm();
    }
    private ConfirmListener listener;

    /**
     * The listener is read at tap time, so setting it while the dialog is open still takes effect.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_voice_call;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** Action Method --- */
    public void onConfirmClick() {
        if(listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    public void onCancelClick() {
        dismissSafely();
    }

    /**
     * Set by the view binding and nulled by its unbind.
     */
    TextView mDes;
}
