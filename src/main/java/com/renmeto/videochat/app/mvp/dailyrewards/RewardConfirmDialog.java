package com.renmeto.videochat.app.mvp.dailyrewards;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Asks before a daily task is started.
 */
public class RewardConfirmDialog extends NewStyleBaseConfirmDialog {

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }
}
