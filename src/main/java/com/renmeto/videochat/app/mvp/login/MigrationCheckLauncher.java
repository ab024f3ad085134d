/*
 * Runs once the stored user is loaded: it sends a migration check carrying the new login token,
 * its type and the stored user's token. MigrationCheckCallback reads the presenter and type back
 * from these fields.
 */
package com.renmeto.videochat.app.mvp.login;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.MigrationRequest;
import com.renmeto.videochat.app.util.ApiClient2;

import callback.UserCallbacks;

import login.LoginType;

class MigrationCheckLauncher extends UserCallbacks.UserCallback {
    final LoginPresenter presenter;
    final String loginToken;
    final LoginType loginType;

    MigrationCheckLauncher(LoginPresenter loginPresenter, String token, LoginType type) {
        presenter = loginPresenter;
        loginToken = token;
        loginType = type;
    }

    public void onUserLoaded(OldUser oldUser) {
        MigrationRequest migrationRequest = new MigrationRequest();
        migrationRequest.setLoginToken(loginToken);
        migrationRequest.setLoginType(loginType.toType());
        migrationRequest.setToken(oldUser.getToken());
        ApiClient2.getService().migrationCheck(migrationRequest).enqueue(new MigrationCheckCallback(this));
    }
}
