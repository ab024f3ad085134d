/*
 * Bottom dialog that offers a voice call, a video call or cancel, built on BaseDialog with the
 * dialog_call_select layout and a slide animation. Clicks arrive through the action methods at the
 * end. These pass the choice to an optional CallTypeListener and then close the dialog. The
 * listener is read at tap time, so it must be set through setCallTypeListener before the user
 * taps.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class CallSelectDialog extends BaseDialog {

    public interface CallTypeListener {
        void onVoice();

        void onVideo();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the window animation is changed here; the rest of the dialog comes from BaseDialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params =
                window.getAttributes();
        // anim
        params.windowAnimations = R.style.DialogSlideBottomMiddleAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View storefrontDialog = super.onCreateView(inflater, container, savedInstanceState);
        // Tapping outside the dialog closes it.
        setDismissOnTouchOutside(true);
        return storefrontDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_select;
    }

    @Override
    protected boolean canShow() {
        // Returns true when no validator is set; otherwise defers to the validator.
        return mPresenter == null || mPresenter.isValid();
    }

    /**
     * May be null; each click handler checks it before calling.
     */
    private CallTypeListener listener;

    public void setCallTypeListener(CallTypeListener listener) {
        this.listener = listener;
    }

    private ChatMessageValidator mPresenter;

    /** Action Method --- */
    public void onVideoClick() {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (listener != null ) {
            listener.onVideo();
        }
        dismiss();
    }

    public void onVoiceClick() {
        if (listener != null) {
            listener.onVoice();
        }

        dismiss();
    }

    /**
     * Closes the dialog without telling the listener.
     */
    public void onCancelClick() {
        dismiss();
    }
}
