/*
 * Dialog with cancel and confirm click handlers, which the matching view binding wires to the two
 * permission-request buttons.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;

public class AgoraPermissionSettingDialog extends Dialog{
    protected AgoraPermissionSettingDialog() {
        super(null);
    }

    public void onCancelClick() {
        throw null;
    }

    public void onConfirmClick() {
        throw null;
    }
}
