package com.renmeto.videochat.app.mvp.invitebyuser;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseActionSheetConfirmDialog;

/**
 * Action sheet that asks whether to cancel a pending friend request.
 */
public class InviteByUserConfirmDialog extends BaseActionSheetConfirmDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView.setText(R.string.invite_by_user_cancel_request_content);
        mAboveView.setText(R.string.invite_by_user_cancel_request_confirm);
    }
}
