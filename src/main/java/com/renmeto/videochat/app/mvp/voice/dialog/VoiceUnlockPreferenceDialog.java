/*
 * Shows a confirm-or-cancel dialog whose description states a number of hours and whose confirm
 * button carries a caller-supplied label with a gem icon. Values from the setters are read later:
 * hours and confirm text in onViewCreated, and the checker on back press. They must therefore be
 * set before those run. Confirm calls the listener if one is set and then dismisses, while cancel
 * only dismisses.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.module.voice.ReportChecker;
import com.renmeto.videochat.app.util.ResourceUtils;

public class VoiceUnlockPreferenceDialog extends com.renmeto.videochat.app.widget.dialog.BaseDialog {

    TextView mTitleTextView;
    TextView mDescriptionTextView;
    TextView mConfirmTextView;

    private int hours;
    private String confirmText;
    private ReportChecker checker;
    private OnConfirmListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_preference;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleTextView.setText(R.string.error_btn);
        // The number is joined to the first string with no separator; hours 5 gives the
        // description text, then "5", a space, then the hours text.
        String description = ResourceUtils.getString(R.string.error_des)
                + hours
                + " "
                + ResourceUtils.getString(R.string.string_hours);
        mDescriptionTextView.setText(description);
        mConfirmTextView.setText(confirmText);
        // Puts the gem drawable at the start (left) side at its intrinsic size, with no other
        // drawables.
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gem,0,0,0);
    }

    public void setChecker(ReportChecker checker) {
        this.checker = checker;
    }

    @Override
    protected boolean onBackPressed() {
        // Throws if setChecker was never called; otherwise the checker's result is returned
        // unchanged.
        return checker.onBackPressed();
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void onCancelClick() {
        dismissSafely();
    }

    /**
     * The listener runs first, so it acts while the dialog is still showing.
     */
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
