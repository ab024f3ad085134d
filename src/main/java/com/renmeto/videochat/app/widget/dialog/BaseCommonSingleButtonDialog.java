/*
 * Single-button dialog with a content text; its confirm view, wired by the binding class, only
 * dismisses it.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseCommonSingleButtonDialog extends BaseDialog {

    protected TextView mTvConfirm;

    protected TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_single_button;
    }

    public void onConfirmClick() {
        dismiss();
    }
}
