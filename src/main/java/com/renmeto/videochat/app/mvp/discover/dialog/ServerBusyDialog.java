/*
 * Two-button notice: continue notifies the listener and then dismisses, update only dismisses.
 * When a listener is set it decides whether dismissal is allowed, otherwise the base class
 * decides, and back presses are not ignored.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class ServerBusyDialog extends BaseDialog {

    private ServerBusyListener listener;

    public void setListener(ServerBusyListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is notified before the dismiss attempt.
     */
    public void onContinueClicked(View v) {
        if (listener != null) {
            listener.onContinue();
        }
        dismissSafely();
    }

    public void onUpdateClicked(View v) {
        dismissSafely();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server_busy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false keeps back presses from being ignored for this dialog.
        setBackPressIgnored(false);
    }

    @Override
    protected boolean canDismiss() {
        if(listener != null){
            return listener.canDismissDialog();
        }
        return super.canDismiss();
    }

    public interface ServerBusyListener {
        void onContinue();
        boolean canDismissDialog();
    }
}
