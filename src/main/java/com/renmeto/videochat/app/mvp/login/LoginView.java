/*
 * Callbacks through which the login presenter drives the login screen: login outcomes (success,
 * guest success, errors, bans, abort), notice and account-chooser dialogs, and which login options
 * to render.
 */
package com.renmeto.videochat.app.mvp.login;

import com.renmeto.videochat.app.data.HistoryLoginUser;
import com.renmeto.videochat.app.data.response.LoginResponse;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import login.LoginType;

import java.util.List;

public interface LoginView extends ValueListener<Object> {
    void onAccountBanned(String auth, String errorMessage, boolean isPermanent, long banTime);

    void onFirebaseLoginError(String error);

    void onLoginPrepared();

    void onLoginSuccess();

    void onLoginResponse(LoginResponse response, boolean isPermanent, long banTime);

    void showNoticeDialog(String message);

    void onPhoneLoginError(String error);

    void onGuestLoginSuccess(boolean isOldDevice);

    void onNetworkError();

    /**
     * In LoginActivity, true between onSaveInstanceState and the next onResume.
     */
    boolean isStateSaved();

    void showAccountChooser(MigrationCheckResponse migrationResponse, LoginType loginType);

    void onLoginAborted();

    void showLoginOptions(List<String> loginConfig, boolean showGuest, List<HistoryLoginUser> history);
}
