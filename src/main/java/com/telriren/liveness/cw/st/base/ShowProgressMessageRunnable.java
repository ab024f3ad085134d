package com.telriren.liveness.cw.st.base;

import com.telriren.liveness.cw.st.widget.dialog.MessageDialogFragment;

/**
 * Shows the progress dialog of a liveness screen with a message (on the UI thread).
 */
class ShowProgressMessageRunnable implements Runnable {
    final BaseActivity2 activity;
    final String message;

    ShowProgressMessageRunnable(BaseActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ShowProgressRunnable.show(activity, MessageDialogFragment.newInstance(message));
    }
}
