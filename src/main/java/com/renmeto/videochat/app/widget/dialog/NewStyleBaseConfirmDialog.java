/*
 * Shows a two-button confirm dialog whose layout is vertical or horizontal depending on the
 * vertical flag. Cancel dismisses and then notifies the ConfirmListener. Confirm lets the listener
 * decide, dismissing only if onConfirm returns true, and dismisses directly when no listener is
 * set. When custom text is enabled, each text replaces the layout's text or hides the matching
 * view.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeto.videochat.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewStyleBaseConfirmDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(NewStyleBaseConfirmDialog.class);
    private boolean vertical;

    /**
     * Because onConfirm returns false, a dialog using this listener is never dismissed by its
     * confirm button.
     */
    public static class NoOpConfirmListener implements ConfirmListener {

        @Override
        public boolean onConfirm() {
            return false;
        }

        @Override
        public void onCancel() {

        }
    }

    public interface ConfirmListener {
        boolean onConfirm();

        void onCancel();
    }

    protected TextView mTittleTextView;
    protected TextView mDescriptionTextView;
    protected TextView mCancelTextView;
    protected TextView mConfirmTextView;

    private ConfirmListener listener;

    private CharSequence titleText;
    private CharSequence descriptionText;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private boolean useCustomText;

    @Override
    protected int getLayoutId() {
        // The flag is read whenever the layout id is requested, so saveConfirmDialog must run
        // before that to take effect.
        return vertical ? R.layout.dialog_common_confirm_vertical_new : R.layout.dialog_common_confirm_new;
    }

    /**
     * A touch outside closes the dialog as a cancel.
     */
    @Override
    protected void onOutsideTouch() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void saveConfirmDialog(boolean vertical) {
        this.vertical = vertical;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public void onCancelBtnClicked(View view) {
        logger.debug("onCancelBtnClicked");

        // Dismissal comes before onCancel, so the listener runs while the dialog is already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }


    public void onConfirmBtnClicked(View view) {
        logger.debug("onConfirmBtnClicked");
        if (listener != null) {
            // A false result keeps the dialog open, and the return skips the dismiss used for the
            // no-listener case.
            if (listener.onConfirm()) {
                dismiss();
            }
            return;
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This runs after super.onCreateView, so the four text view fields must be bound by then;
        // the view is returned unchanged.
        if (useCustomText) {
            setTextOrHide(titleText, mTittleTextView);
            setTextOrHide(descriptionText, mDescriptionTextView);
            setTextOrHide(cancelText, mCancelTextView);
            setTextOrHide(confirmText, mConfirmTextView);
        }

        return view;
    }

    private void setTextOrHide(CharSequence text, TextView textView) {
        // Null and empty text both set GONE, so the view takes no space; any other text is shown
        // and the view made VISIBLE again.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean canDismiss() {
        return super.canDismiss();
    }

}
