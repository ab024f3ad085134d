/*
 * A confirm dialog that also shows a notice, with a shortcut to the system notification settings,
 * while notifications are turned off.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

public class GirlMatchConfirmDialog extends NewStyleBaseConfirmDialog {

    View mNotificationNotice;

    public void onGetSettingClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openNotificationSettings(getActivity());
    }

    public GirlMatchConfirmDialog() {
        saveConfirmDialog(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from settings with notifications enabled hides
        // the notice.
        mNotificationNotice.setVisibility(PermissionUtils.isNotificationEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sup_girl_match_confirm_layout;
    }

}
