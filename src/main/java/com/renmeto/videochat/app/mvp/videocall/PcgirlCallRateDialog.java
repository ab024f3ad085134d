/*
 * Rate prompt with up, down and close actions; each action notifies the optional RateListener,
 * then dismisses the dialog, while canDismiss reports the cancelable flag, false until
 * setDialogCancelable changes it.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class PcgirlCallRateDialog extends BaseDialog {

    public interface RateListener {
        // rate: 1 for up, 2 for down
        void onRate(int rate);
        void onClose();
    }

    private RateListener listener;
    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    /**
     * Close reports onClose instead of a rating, so the listener can tell a skipped rating from a
     * given one.
     */
    public void onCloseClick(){
        if (listener != null) {
            listener.onClose();
        }

        dismiss();
    }
    public void onRateDownClick() {
        if (listener != null) {
            listener.onRate(2);
        }
        dismiss();
    }

    public void onRateUpClick() {
        if (listener != null) {
            listener.onRate(1);
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pcgirl_call_rate;
    }

    private boolean cancelable;

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    protected boolean canDismiss() {
        return cancelable;
    }
}
