package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

/**
 * Confirmation prompt. Only confirm reaches the listener, calling onConfirm before the dialog
 * closes. Cancel just closes, and so does confirm when no listener is set.
 */
public class VideoCallCancelDialog extends BaseDialog {
    public interface CancelListener {
        void onConfirm();
    }

    private CancelListener listener;
    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public void onCancel(){
        dismissSafely();
    }

    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_call_cancel;
    }

    private boolean cancelable;

    @Override
    protected boolean canDismiss() {
        return cancelable;
    }
}
