/*
 * Confirmation dialog whose description is built from an hour count and whose confirm button shows
 * caller-supplied text with a gem icon on its left. setHours and setConfirmText must be called
 * before the view is created, since onViewCreated reads them only once. Confirm notifies the
 * listener and dismisses, cancel only dismisses.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class UnlockPreferenceDialog extends BaseDialog {

    private ShowCondition permissionChecker;
    private UnlockPreferenceListener listener;
    /**
     * Stays 0 unless setHours is called, so the description would read 0 hours.
     */
    private int hours;
    private String confirmText;

    TextView mTitleTextView;
    TextView mDescriptionTextView;
    TextView mConfirmTextView;

    @Override
    protected boolean canDismiss() {
        return permissionChecker == null || permissionChecker.isDismissAllowed();
    }

    public void onCancelClick() {
        dismissSafely();
    }

    /**
     * The listener runs before the dismiss attempt.
     */
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_preference;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTextView.setText(R.string.error_btn);
        // Concatenates the error_des text, the hour count, a space and the string_hours text; for
        // 24 hours the number part reads 24 followed by a space and the hours word.
        String describe = ResourceUtils.getString(R.string.error_des)
                + hours + " " + ResourceUtils.getString(R.string.string_hours);
        mDescriptionTextView.setText(describe);
        mConfirmTextView.setText(confirmText);
        // The gem goes in the left slot only; top, right and bottom get 0, meaning no drawable.
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gem, 0, 0, 0);
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(UnlockPreferenceListener listener) {
        this.listener = listener;
    }

    public interface UnlockPreferenceListener {
        void onConfirm();
    }
}
