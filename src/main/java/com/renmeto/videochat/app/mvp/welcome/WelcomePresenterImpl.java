/*
 * Presenter behind WelcomeActivity. It restores the stored user, logs in, loads app information
 * and reports the result to the view. The activity calls onStart on each start and proceedLaunch
 * once storage permission is granted. Each asynchronous callback first checks isActivityGone,
 * because onDestroy clears view and activity.
 */
package com.renmeto.videochat.app.mvp.welcome;

import android.app.Activity;

import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetCountryRegionResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomePresenterImpl implements WelcomePresenter {

  private static final Logger LOG = LoggerFactory.getLogger(WelcomePresenterImpl.class);
  private WelcomeView view;
  private Activity activity;

  public WelcomePresenterImpl(WelcomeView view, Activity activity) {
    this.view = view;
    this.activity = activity;
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onDestroy() {
    // After these are cleared, isActivityGone returns true and callbacks still on their way do
    // nothing.
    view = null;
    activity = null;
  }

  @Override
  public void onStart() {
    // Clears notifications, then fetches the country region to update the tracker's nation. A
    // failure is ignored.
    NotificationUtils.cancelAllNotifications();
    ApiClient2.getApiService().getCountryRegion(new BaseRequest())
        .enqueue(new Callback<HttpResponse<GetCountryRegionResponse>>() {
          @Override
          public void onResponse(Call<HttpResponse<GetCountryRegionResponse>> call, Response<HttpResponse<GetCountryRegionResponse>> response) {
            if (ResponseUtils.isSuccessful(response)) {
              HttpResponse<GetCountryRegionResponse> body = response.body();
              DwhTracker.getInstance().updateDwhUser(null, body.getData().getCountryRegion().getNation());
            }
          }

          @Override
          public void onFailure(Call<HttpResponse<GetCountryRegionResponse>> call, Throwable throwable) {

          }
        });
  }

  @Override
  public void onStop() {

  }

  private void loginWithUser(OldUser user) {
    // Success is reported only after app information loads as well. The fetch time is stored
    // before the view check, so it is saved even if the screen is gone. An error at either step
    // reports failure.
    CurrentUserHelper.getInstance().login(user, true, new callback.ResultCallback<Boolean>() {
      @Override
      public void onFinished(Boolean result) {
        AppInformationHelper.getInstance().getAppInformations(new callback.FetchCallback<Map<String, AppInformation>>() {
          @Override
          public void onFetched(Map<String, AppInformation> stringAppInformationMap) {
            PreferenceStore.getDefaultInstance().putLong("LAST_REQUEST_APPINFO_SUCCESS", TimeUtils.getNowMillis());
            if (isActivityGone()) return;
            view.onLoginSucceeded();
          }

          @Override
          public void onError(String reason) {
            LOG.error("auto login failed with reason {}", reason);
            if (isActivityGone()) return;
            view.onLoginFailed();
          }
        });
      }

      @Override
      public void onError(String reason) {
        LOG.error("auto login failed with reason {}", reason);
        if (isActivityGone()) return;
        view.onLoginFailed();
      }
    });
  }

  private boolean isActivityGone() {
    // Checks the activity first; after onDestroy it is null and the view is null too.
    return ActivityNavigator.isActivityInvalid(activity) || view == null;
  }

  @Override
  public void proceedLaunch() {
    // The first-launch flag is cleared on the first call, and later calls leave it false.
    if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("FIRST_LAUNCH_WELCOME", true)) {
      PreferenceStore.getDefaultInstance().putBoolean("FIRST_LAUNCH_WELCOME", false);
    }
    long currentUid = PreferenceStore.getDefaultInstance().getLong("CURRENT_LOGIN_USER_UID");
    // A stored uid of zero means no saved user. The failure is reported right away, without the
    // gone check, because this runs synchronously from the activity.
    if (currentUid == 0) {
      view.onLoginFailed();
      return;
    }
    CurrentUserHelper.getInstance().get(currentUid, new callback.UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser user) {
        loginWithUser(user);
      }

      @Override
      public void onNeedLogin() {
        if (isActivityGone()) return;
        view.onLoginFailed();
      }

      @Override
      public void onError() {
        if (isActivityGone()) return;
        view.onLoginFailed();
      }
    });
  }

}
