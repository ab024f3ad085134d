/*
 * Offers three choices: change the avatar, add, or cancel. Change and add call the optional
 * ChooseListener and then dismiss; cancel only dismisses. The window gets a slide animation style,
 * and a touch outside the content may close the dialog. canDismiss hands the final say on closing
 * to the listener.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renmeto.videochat.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChangAvatarChooseDialog extends BaseDialog {


    private static final Logger logger = LoggerFactory.getLogger(ChangAvatarChooseDialog.class);

    private ChooseListener listener;

    public interface ChooseListener {
        void onChangeChosen();
        void onAddChosen();
        boolean shouldDismiss();
    }


    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_avatar_choose;
    }



    public void onCancelClick(){
        dismiss();
    }

    public void onChooseAdd(){
        if(listener != null){
            listener.onAddChosen();
        }
        dismiss();
    }

    public void onChooseChange(){
        if(listener != null){
            listener.onChangeChosen();
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window animation style is written into the window's current attributes while the
        // dialog is being created.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogSlideBottomMiddleAnimation;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // This enables closing by a touch outside the content once the view exists; canDismiss
        // below still applies.
        setDismissOnTouchOutside(true);
        return v;
    }

    @Override
    protected boolean canDismiss() {
        // This is false without a listener and otherwise mirrors shouldDismiss(). For example, a
        // null listener gives false, and a listener answering true gives true.
        return listener != null && listener.shouldDismiss();
    }
}
