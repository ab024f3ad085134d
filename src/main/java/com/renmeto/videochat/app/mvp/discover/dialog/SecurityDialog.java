/*
 * Security settings dialog with two switches, one that disables friend requests and one that hides
 * match history; each row is shown only when the app config enables it. setDialogData must supply
 * the user, config and account response before the view is built. Each switch is first seeded from
 * a per-user preference and then set from the user and account response. Toggling a switch sends
 * the change through AccountSwitchManager, and a finished friend-request change is also written to
 * the user and saved through CurrentUserHelper. A show event is reported each time the view is
 * created.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.helper.AccountSwitchManager;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.ActivitySecurityBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import callback.ResultCallback;

@NBSInstrumented
public class SecurityDialog extends BaseDialog {

    private AccountSwitchResponse accountResponse;
    private AppConfigInformation configInfo;
    private OldUser user;
    private ActivitySecurityBinding binding;

    public void setDialogData(OldUser user, AppConfigInformation configInfo, AccountSwitchResponse accountResponse) {
        this.user = user;
        this.configInfo = configInfo;
        this.accountResponse = accountResponse;
    }

    private void applyFriendRequestSetting(final boolean disabled) {
        // Sends no request when there is no user or the value already matches the user, which also
        // absorbs the setChecked call that onViewCreated makes after installing the listener.
        if (user == null || disabled == user.getDisableFriendRequest()) {
            return;
        }

        AccountSwitchManager.getInstance().setDisableFriendRequest(disabled, new ResultCallback.UserSaveCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                // Checks user again because the callback runs later. The Boolean result is not
                // inspected: the local user is updated and saved whenever onFinished runs.
                if (user != null) {
                    user.setDisableFriendRequest(disabled);
                    CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                }
            }
        });
    }

    private void applyInvisibleMatchHistory(final boolean enable) {
        // Unlike the friend-request path, this does not compare with the current value and updates
        // no local state.
        AccountSwitchManager.getInstance().setInvisibleMatchHistory(enable, new ResultCallback.UserSaveCallback<>());
    }

    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        binding = ActivitySecurityBinding.inflate(inflater);
        return binding;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Seeded before any listener is attached, so setting the stored value here sends no
        // request.
        binding.friendRequestSwitch.setCheckedImmediately(PreferenceStore.getDefaultInstance().getBooleanForCurrentUser("LAST_DISABLE_FRIEND_REQUEST"));
        binding.friendRequestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> applyFriendRequestSetting(isChecked));

        binding.matchHistorySwitch.setCheckedImmediately(PreferenceStore.getDefaultInstance().getBooleanForCurrentUser("LAST_INVISIBLE_MATCH_HISTORY"));
        binding.matchHistorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> applyInvisibleMatchHistory(isChecked));

        // A null config hides this row.
        final boolean disableFriendRequestShow = configInfo != null && configInfo.isDisableFriendRequestShow();
        binding.friendRequestLayout.setVisibility(disableFriendRequestShow ? View.VISIBLE : View.GONE);
        // Runs after the listener is attached, so a change from the seeded value reaches
        // applyFriendRequestSetting; a null user leaves the switch unchecked.
        binding.friendRequestSwitch.setChecked(user != null && user.getDisableFriendRequest());

        final boolean invisibleMatchHistoryShow = configInfo != null && configInfo.isInvisibleMatchHistoryShow();
        binding.matchHistoryLayout.setVisibility(invisibleMatchHistoryShow ? View.VISIBLE : View.GONE);
        // Its listener is also attached already, so a change from the seeded value calls
        // applyInvisibleMatchHistory; a null response leaves the switch unchecked.
        binding.matchHistorySwitch.setChecked(accountResponse != null && accountResponse.isInvisibleMatchHistory());

        AnalyticsHub.create("SAFETY_PAGE_SHOW").report();
    }
}
