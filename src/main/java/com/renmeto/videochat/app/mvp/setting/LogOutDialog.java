package com.renmeto.videochat.app.mvp.setting;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Asks to confirm the log-out; the listener set by the page does it.
 */
public class LogOutDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.setting_log_out_title);
        mDescriptionTextView.setText(R.string.setting_log_out_subtitle);
        mCancelTextView.setText(R.string.string_cancel);
        mConfirmTextView.setText(R.string.string_confirm);
    }
}
