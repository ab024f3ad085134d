/*
 * Force-update dialog whose isStateLost answer comes from a VideoChatHostView; showDialog and
 * onDismiss only delegate to the base class.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.widget.dialog.BaseForceUpdateDialog;

public class NewForceUpdateDialog extends BaseForceUpdateDialog {
    private VideoChatHostView stoppable;

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
    }

    @Override
    protected boolean isStateLost() {
        // With no host view the result is false; otherwise the host's onBackPressed result is
        // returned.
        if (stoppable == null) {
            return false;
        }
        return stoppable.onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
