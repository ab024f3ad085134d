/*
 * Handles the two actions of the match ban dialog for a DiscoverMainFragment, and both do nothing
 * while the fragment's presenter is null. onAppeal opens the help center and shows a long toast.
 * onPay asks AccountManager to unlock the ban for the given charge amount and supplies two
 * callbacks, one that opens the store and one that refreshes the screen.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.helper.AccountManager;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.widget.dialog.MatchBanDialog;

class MatchBanListener implements MatchBanDialog.ActionListener {
    final DiscoverMainFragment fragment;

    MatchBanListener(DiscoverMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppeal() {
        if (fragment.presenter != null) {
            AccountManager.instance.openHelpCenter();
            ToastUtils.showTextLong(ResourceUtils.getString(R.string.subscribe_success_tip));
        }
    }

    @Override
    public void onPay(@Nullable Integer chargeAmount) {
        if (fragment.presenter != null) {
            // chargeAmount may be null and is passed through as is. The first callback opens the
            // store from the fragment's activity on the unban channel, with the match_ban_unlock
            // source and the foreground flag set.
            AccountManager.instance.unlockBan(
                    chargeAmount,
                    () -> {
                        new StoreLauncher.Builder()
                                .setStoreChannel(AppConstants.StoreChannel.UNBAN)
                                .setStoreTip(StoreTip.unban_no)
                                .setIsFg(true)
                                .setBackendStoreSource("match_ban_unlock")
                                .setRechargeReason("match").build().openStore(fragment.getActivity());
                        return null;
                    }, () -> {
                        fragment.onUserUpdated(CurrentUserHelper.getInstance().getUser());
                        fragment.viewHelper.getStageOneView().updateAccountStatus(null);
                        fragment.dismissBanDialog();
                        ToastUtils.showTextLong(ResourceUtils.getString(R.string.ca_btm_tips_details));
                        return null;
                    });
        }
    }
}
