/*
 * Handles the server reply to a migration check for a guest who signed in with another method. For
 * an OK reply it logs the verify event, then registers a new account for that method when the body
 * reports success, or otherwise hands the returned data to the view's account chooser. Each branch
 * logs the combine event with "combine" set to false or true.
 */
package com.renmeto.videochat.app.mvp.login;

import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MigrationCheckCallback implements Callback<HttpResponse<MigrationCheckResponse>> {
    /**
     * Supplies the presenter and login type that every branch reads.
     */
    final MigrationCheckLauncher launcher;

    MigrationCheckCallback(MigrationCheckLauncher migrationCheckLauncher) {
        launcher = migrationCheckLauncher;
    }

    public void onResponse(Call<HttpResponse<MigrationCheckResponse>> call, Response<HttpResponse<MigrationCheckResponse>> response) {
        if (launcher.presenter.isActivityInvalid()) {
            return;
        }

        if (ResponseUtils.isOkResponse(response)) {
            launcher.presenter.trackVerifyEvent(launcher.loginType);
            HttpResponse<MigrationCheckResponse> body = response.body();
            MigrationCheckResponse data = body.getData();
            if (body.isSuccess()) {
                launcher.presenter.registerMigratedAccount(data, launcher.loginType);
                DwhTracker.getInstance().logEventWithThreeParams("GUEST_COMBINE_ACCOUNT", "from", launcher.presenter.source, "method", launcher.loginType.toTrackingValue(), "combine", "false");
            } else {
                launcher.presenter.view.showAccountChooser(data, launcher.loginType);
                DwhTracker.getInstance().logEventWithThreeParams("GUEST_COMBINE_ACCOUNT", "from", launcher.presenter.source, "method", launcher.loginType.toTrackingValue(), "combine", "true");
            }
            return;
        }

        // A reply that is not OK ends in an error naming the endpoint; a network failure also
        // appends the throwable.
        launcher.presenter.view.onFirebaseLoginError("Account/migration/check");
    }

    public void onFailure(Call<HttpResponse<MigrationCheckResponse>> call, Throwable t) {
        if (launcher.presenter.isActivityInvalid()) {
            return;
        }

        launcher.presenter.view.onFirebaseLoginError("Account/migration/check:" + t);
    }
}
