package com.telriren.liveness.cw.st.base;

import com.telriren.liveness.cw.st.widget.dialog.MessageDialogFragment;

/**
 * Shows the progress dialog of a liveness screen (on the UI thread).
 */
class ShowProgressRunnable implements Runnable {
    final BaseActivity2 activity;

    ShowProgressRunnable(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        show(activity, MessageDialogFragment.newInstance());
    }

    static void show(BaseActivity2 activity, MessageDialogFragment dialog) {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (activity.mProgressDialogFragment != null) {
            try {
                activity.mProgressDialogFragment.dismiss();
            } catch (Throwable ignore) {
            }
        }
        activity.mProgressDialogFragment = dialog;
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "progress");
    }
}
