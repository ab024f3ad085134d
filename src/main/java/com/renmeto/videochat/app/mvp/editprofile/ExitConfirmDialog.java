package com.renmeto.videochat.app.mvp.editprofile;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Asks whether to leave the profile editor without saving; the listener set by the screen leaves.
 */
public class ExitConfirmDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.custom_dialog_dismiss_confirmation_title);
        mDescriptionTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.custom_dialog_dismiss_reject_button);
        mConfirmTextView.setText(R.string.custom_dialog_dismiss_conform_button);
    }
}
