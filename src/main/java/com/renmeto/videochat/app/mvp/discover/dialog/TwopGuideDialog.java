/*
 * Guide dialog with a single clickable area that notifies the listener and then dismisses. It can
 * also be closed by touching outside, and dismissal is allowed whenever no permission checker is
 * present or the checker allows it.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class TwopGuideDialog extends BaseDialog {

    private ShowCondition permissionChecker;
    private TwopGuideListener listener;

    @Override
    protected boolean canDismiss() {
        // A null checker places no restriction, so dismissal is allowed.
        return permissionChecker == null || permissionChecker.isDismissAllowed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Set after the base view is created, so touches outside the dialog may close it.
        setDismissOnTouchOutside(true);
        return v;
    }

    public void setListener(TwopGuideListener listener) {
        this.listener = listener;
    }

    public void onGuideClick() {
        if(listener != null){
            listener.onGuideClicked();
        }
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_twop_guide;
    }

    public interface TwopGuideListener {
        void onGuideClicked();
    }
}
