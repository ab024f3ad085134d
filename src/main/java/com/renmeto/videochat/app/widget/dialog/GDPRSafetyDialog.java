/*
 * Shows a privacy notice that cannot be closed by an outside touch, by cancel or by the back key.
 * Confirming stores true under "show_gdpr", dismisses the dialog and then calls the confirm
 * listener. The detail action opens the privacy policy page in the app's web view.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.PreferenceStore;

public class GDPRSafetyDialog extends BaseDialog {
    private View.OnClickListener confirmClickListener;

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gdpr_safety_notice;
    }

    public void onConfirmClick() {
        PreferenceStore.getDefaultInstance().putBoolean("show_gdpr", true);
        dismissSafely();
        if (confirmClickListener != null) {
            // The listener receives a null View, so it must not use its argument.
            confirmClickListener.onClick(null);
        }
    }

    public void onShowDetailClick() {
        // getActivity returns null once the fragment is detached; in that case the click does
        // nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityNavigator.openWebPage(activity, "http://www.app.example/privacy", ResourceUtils.getString(R.string.privacy_policy));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setDismissOnTouchOutside(false);
        this.setCancelable(false);
        this.setBackPressIgnored(true);
    }
}
