/*
 * A confirm-only dialog: its OK button, wired by the binding class, calls confirm, which closes
 * the dialog and then notifies an optional listener.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class AutoPassRemindDialog extends BaseDialog {
    
    public interface ConfirmListener {
        void onConfirm();
    }
    
    private ConfirmListener listener;
    
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
    
    /**
     * Dismissal tolerates state that is already saved, and with a null listener the click only
     * closes the dialog.
     */
    public void confirm() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_autopass_remind_layout;
    }
    
}
