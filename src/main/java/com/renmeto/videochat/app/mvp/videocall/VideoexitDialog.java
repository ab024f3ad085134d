/*
 * Exit confirmation dialog: confirm notifies the optional ExitListener through onConfirm3 and then
 * dismisses, cancel only dismisses, and canDismiss answers with the cancelable field.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class VideoexitDialog extends BaseDialog {
    public interface ExitListener {
        void onConfirm3();
    }

    private ExitListener listener;
    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public void onCancel(){
        dismiss();
    }

    /**
     * With no listener set, confirm behaves just like cancel.
     */
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm3();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_exit;
    }

    private boolean cancelable;

    @Override
    protected boolean canDismiss() {
        return cancelable;
    }
}
