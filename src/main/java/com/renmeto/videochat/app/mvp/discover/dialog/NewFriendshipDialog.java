/*
 * A dialog showing the new-friendship layout. It closes when its confirm view is clicked or on a
 * touch outside, as long as canDismiss allows it.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class NewFriendshipDialog extends BaseDialog {

    private ShowCondition stateChecker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setDismissOnTouchOutside(true);
        return view;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed when no stateChecker is set or stateChecker.check() returns true.
        return stateChecker == null || stateChecker.check();
    }

    /**
     * Bound to the OK view by NewFriendshipDialog_ViewBinding.
     */
    public void onConfirmClick() {
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_friendship;
    }
}
