/*
 * Drives the login screen: it picks which sign-in methods to offer, runs the chosen sign-in, sends
 * the resulting token to the server, and routes the reply to the main screen, registration,
 * account resume, or appeal and ban handling. On create it asks the server for the method list and
 * races that request against a 2-second timer that falls back to a bundled JSON config; whichever
 * finishes first builds the login handlers and fills the view. Handler and Google callbacks feed
 * tokens into sendAccountKitLogin or, for a guest, into a migration check that ends in
 * loginWithMigrate or registerMigratedAccount. Async callbacks check isActivityInvalid before
 * touching the view, since onDestroy clears view and activity.
 */
package com.renmeto.videochat.app.mvp.login;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.HistoryLoginUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.AccountKitLoginRequest;
import com.renmeto.videochat.app.data.request.BindAccountRequest;
import com.renmeto.videochat.app.data.request.FacebookLoginV2Request;
import com.renmeto.videochat.app.data.request.LoginConfigRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.LoginConfigResponse;
import com.renmeto.videochat.app.data.response.LoginResponse;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.GoogleSignInHelper;
import com.renmeto.videochat.app.helper.LoginHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.StringHolder;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.mvp.register.RegisterActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.EventTracker;
import app.config.ShuMeiDeviceIdUpdateEvent;
import app.placeholder.Placeholder;

import login.FirebaseLoginHandler;
import login.InHouseLoginHandler;
import login.LoginHandler;
import login.LoginHistoryManager;
import login.LoginType;

import callback.ResultCallback;
import callback.UserCallbacks;

import d2.DebugConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements Lifecycle2 {

  private static final Logger logger = LoggerFactory.getLogger(LoginPresenter.class);
  /**
   * Cleared in onDestroy; package-private so MigrationCheckCallback can reach it.
   */
  LoginView view;
  /**
   * Only reported as the "from" value of the account-combine tracking event.
   */
  String source;
  private BaseActivity activity;
  private LoginHandler loginProvider;
  private GoogleSignInHelper googleLoginHelper;
  /**
   * When true, a new sign-in goes through the migration check instead of a plain login, and
   * onCreate skips the logout.
   */
  private boolean isGuest;
  /**
   * Created on the first config request and reused by later ones; when it runs it switches to the
   * local config.
   */
  private Runnable configTimeoutRunnable;
  /**
   * Set by the timeout so a late server reply does not rebuild the options a second time.
   */
  private boolean configTimedOut;

  LoginPresenter(BaseActivity baseActivity, LoginView view, boolean isGuest, String source) {
    this.view = view;
    this.activity = baseActivity;
    this.isGuest = isGuest;
    this.source = source;
  }

  /**
   * Returns previously used accounts whose login type is among the offered methods, capped at the
   * remote-config count; returns null for an empty method list or when the query throws, and the
   * view receives that null as is.
   */
  @Nullable
  private List<HistoryLoginUser> loadHistoryLoginUsers(List<String> types) {
    if (types == null || types.isEmpty()) {
      return null;
    }
    int maxShow = RemoteConfigHelper.getInstance().getHistoryAccountNumber();
    Set<Integer> loginTypes = toLoginTypes(types);

    List<HistoryLoginUser> users = null;
    try {
      users = LoginHistoryManager.getInstance().queryUsers(loginTypes, maxShow);
    } catch (Exception e) {
      logger.error(e.getLocalizedMessage());
    }
    return users;
  }

  /**
   * Builds the method list from the bundled JSON map of country code to method names, preferring
   * the device's country, then the "OTHERS" entry, then ["fb","sms"]; guest mode is always off on
   * this path. Example: a country missing from the map with no "OTHERS" key yields ["fb","sms"],
   * so onLoginConfigLoaded builds the in-house handler from "sms" and no Google helper.
   */
  private void loadLocalConfig() {
    logger.debug("getLocalConfig");
    String configText = readLocalConfigText();
    List<String> types = null;
    Map<String, List<String>> methods = JsonUtil.fromJson(configText, new com.google.gson.reflect.TypeToken<HashMap<String, List<String>>>() {}.getType());
    if (methods != null) {
      // first load assign region config
      types = methods.get(AppInfo.getCountryCode());
      // if config not found, use other config
      if (types == null) {
        types = methods.get("OTHERS");
      }
    }
    logger.debug("getLocalConfig :{}", types);

    if (types == null || types.isEmpty()) {
      types = new ArrayList<>(Arrays.asList("fb","sms"));
    }

    onLoginConfigLoaded(types, false);
  }

  /**
   * Maps method names to login type ids by substring, checked in the order "fbs", "sms", "google";
   * anything else becomes the nullData type. Example: ["fbs","google","fb"] gives {fireBase,
   * Google, nullData}, since "fb" contains none of the three; duplicates collapse in the set.
   */
  @NonNull
  private Set<Integer> toLoginTypes(List<String> config) {
    Set<Integer> types = new HashSet<>();
    if (!config.isEmpty()) {
      for (String type : config) {
        if (type.contains("fbs")) {
          types.add(LoginType.fireBase.toType());
        } else if (type.contains("sms")) {
          types.add(LoginType.inHouse.toType());
        } else if (type.contains("google")) {
          types.add(LoginType.Google.toType());
        } else {
          types.add(LoginType.nullData.toType());
        }
      }
    }
    return types;
  }

  /**
   * Binds a newly authenticated method to an existing account: the request carries the stored
   * user's token, the login type, the register token from the migration check, and a target uid
   * that is the current uid when useCurrentUser is set, otherwise the uid the check returned. A
   * success goes to finishMigratedLogin as a non-guest migration.
   */
  public void loginWithMigrate(final LoginType loginType, final MigrationCheckResponse migrationResponse, final boolean useCurrentUser) {
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser oldUser) {
        BindAccountRequest request = new BindAccountRequest();
        request.setToken(oldUser.getToken());
        request.setType(loginType.toType());
        request.setUserId(useCurrentUser ? CurrentUserHelper.getInstance().getCurrentUid() : migrationResponse.getLoginUserId());
        request.setRegisterToken(migrationResponse.getRegisterToken());
        ApiClient2
            .getService().loginWithMigrate(request)
            .enqueue(new Callback<HttpResponse<LoginResponse>>() {
              @Override
              public void onResponse(Call<HttpResponse<LoginResponse>> call,
                  Response<HttpResponse<LoginResponse>> response) {
                logger.debug("onFacebookLoginV2Request successed {}", response);
                String method = "";
                // Maps the login type to its tracking name; any other type leaves the name empty.
                switch (loginType) {
                  case facebook:
                    method = "fb";
                    break;
                  case inHouse:
                    method = "phone";
                    break;
                  case Google:
                    method = "google";
                    break;
                  case guest:
                    method = "guest";
                    break;
                }
                // Logged before the validity check, so the event is sent even when the screen is
                // gone; the source is "deeplink_pop" only when the placeholder text is non-empty.
                EventTracker.logEventWithThreeParams("SIGNUP_LOGIN", "result", "old", "method", method, "source", !TextUtils.isEmpty(Placeholder.INSTANCE.getText()) ? "deeplink_pop" : "");
                // view may be detached
                if (isActivityInvalid()) {
                  return;
                }
                if (ResponseUtils.isSuccess(response)) {
                  HttpResponse<LoginResponse> rspBody = response.body();
                  finishMigratedLogin(rspBody.getData(), false, loginType);
                  // The deep-link source is removed only after success, so a retry after a failure
                  // still sends it with the guest login request.
                  PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
                } else {
                  view.onFirebaseLoginError("Account/loginWithMigrate");
                }
              }

              @Override
              public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                logger.warn("onFacebookLoginRequest failed:{}", t.toString());
                if (isActivityInvalid()) {
                  return;
                }
                view.onFirebaseLoginError("Account/loginWithMigrate:" + t);
              }
            });
      }
    });
  }

  /**
   * Same as loginWithMigrate but with no user id, so the server creates a new account. It is
   * tracked as "new" and continues to registration.
   */
  final void registerMigratedAccount(final MigrationCheckResponse migrationResponse, final LoginType loginType) {
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser oldUser) {
        BindAccountRequest request = new BindAccountRequest();
        request.setToken(oldUser.getToken());
        request.setType(loginType.toType());
        request.setRegisterToken(migrationResponse.getRegisterToken());
        ApiClient2
            .getService().registerWithMigrate(request)
            .enqueue(new Callback<HttpResponse<LoginResponse>>() {
              @Override
              public void onResponse(Call<HttpResponse<LoginResponse>> call,
                  Response<HttpResponse<LoginResponse>> response) {
                logger.debug("onFacebookLoginV2Request successed {}", response);
                String method = "";
                switch (loginType) {
                  case facebook:
                    method = "fb";
                    break;
                  case inHouse:
                    method = "phone";
                    break;
                  case Google:
                    method = "google";
                    break;
                  case guest:
                    method = "guest";
                    break;
                }
                EventTracker.logEventWithThreeParams("SIGNUP_LOGIN", "result", "new", "method", method, "source", !TextUtils.isEmpty(Placeholder.INSTANCE.getText()) ? "deeplink_pop" : "");
                // view may be detached
                if (isActivityInvalid()) {
                  return;
                }
                if (ResponseUtils.isSuccess(response)) {
                  HttpResponse<LoginResponse> rspBody = response.body();
                  finishMigratedLogin(rspBody.getData(), true, loginType);
                  PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
                } else {
                  view.onFirebaseLoginError("Account/registerWithMigrate");
                }
              }

              @Override
              public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                logger.warn("onFacebookLoginRequest failed:{}", t.toString());
                if (isActivityInvalid()) {
                  return;
                }
                view.onFirebaseLoginError("Account/registerWithMigrate:" + t);
              }
            });
      }
    });
  }

  /**
   * Forwards activity results to both the login handler and the Google helper; either may be null
   * when the loaded config did not enable it.
   */
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    logger.debug("onActivityResult : requestCode = {} , resultCode = {},", requestCode, resultCode);
    if (loginProvider != null) {
      loginProvider.onActivityResult(requestCode, resultCode, data);
    }
    if (googleLoginHelper != null) {
      googleLoginHelper.handleSignInResult(requestCode, resultCode, data);
    }
  }

  /**
   * Used for in-house and Google replies: a new registration opens the registration screen with
   * the register token and marks the first visit to discover; an existing account goes through
   * finishLogin.
   */
  private void handleNewOrExistingLogin(@NonNull LoginResponse loginResponse, String token, LoginType loginType) {
    if (loginResponse.isNewRegistration()) {
      openRegisterActivity(loginResponse, token, loginType.toValue());
      PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_ENTER_DISCOVER", true);
    } else {
      finishLogin(loginResponse, loginType);
    }
  }

  /**
   * Unlike handleNewOrExistingLogin, a new registration here still goes through finishLogin, which
   * chooses between entering and completing the profile from isComplete.
   */
  private void handleFacebookLogin(@NonNull LoginResponse loginResponse) {
    if (loginResponse.isNewRegistration()) {
      PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_ENTER_DISCOVER", true);
    }
    finishLogin(loginResponse, LoginType.facebook);
  }

  /**
   * Flags the user as guest on the current-user response before finishLogin stores it.
   */
  private void handleGuestLogin(@NonNull LoginResponse loginResponse) {
    if (loginResponse.isNewRegistration()) {
      PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_ENTER_DISCOVER", true);
    }
    loginResponse.getGetCurrentUserResponse().setGuest(true);
    finishLogin(loginResponse, LoginType.guest);
  }

  /**
   * Prefills the registration screen with the server's first name and icon when present, then
   * finishes the login activity so back does not return here.
   */
  private void openRegisterActivity(@NonNull LoginResponse rsp, String accessToken, String loginType) {
    logger.debug("switchAcitivtyWithBundle : loginType = {}", loginType);
    LoginType.fromValue(loginType);
    Intent intent = new Intent(activity, RegisterActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("ACCESS_TOKEN", accessToken);
    bundle.putString("LOGIN_TYPE", loginType);
    if (rsp.getFirstName() != null) {
      bundle.putString("GOOGLE_DEFAULT_FIRST_NAME", rsp.getFirstName());
    }
    if (rsp.getIcon() != null) {
      bundle.putString("DEFAULT_USER_ICON", rsp.getIcon());
    }
    intent.putExtras(bundle);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Builds at most one token handler, preferring "fbs" over "sms", plus an independent Google
   * helper. Example: ["sms","google"] yields an InHouseLoginHandler and a GoogleSignInHelper; a
   * list with neither "fbs" nor "sms" leaves loginProvider unchanged. Handlers are built even if
   * the screen is gone; only the view update is skipped.
   */
  private void onLoginConfigLoaded(List<String> types, boolean isShowGuestMode) {
    logger.debug("onLoginConfigLoaded:{}", types);
    if (types.contains("fbs")) {
      loginProvider = new FirebaseLoginHandler(accountKitListener);
    } else if (types.contains("sms")) {
      loginProvider = new InHouseLoginHandler(accountKitListener);
    }
    if (types.contains("google")) {
      googleLoginHelper = new GoogleSignInHelper(activity, googleCallback);
    }

    // update view state after building login handlers
    List<HistoryLoginUser> loginUsers = loadHistoryLoginUsers(types);
    if (isActivityInvalid()) {
      return;
    }
    view.showLoginOptions(types, isShowGuestMode, loginUsers);
  }

  /**
   * Stores the user, then takes one of three routes: a positive deleteAt removes the account from
   * login history, saves token, uid and nation code, and opens the resume-account screen; a
   * complete profile or any non-facebook type logs in and enters the app; a facebook login with an
   * incomplete profile opens registration with the register token, the user and any incomplete
   * fields as JSON.
   */
  private void finishLogin(@NonNull final LoginResponse loginResponse, final LoginType loginType) {
    final OldUser virtualCustomer = loginResponse.getCurrentUser();
    OldUser user = loginResponse.getCurrentUser();
    user.setLoginType(loginType.toType());
    AnalyticsTracker2.identifyUser(user, loginType.toType());
    CurrentUserHelper.getInstance().set(user, new ResultCallback<OldUser>() {
      @Override
      public void onFinished(final OldUser user) {
        if (isActivityInvalid()) {
          return;
        }
        // refresh data before unified login process
        CurrentUserHelper.getInstance().refreshCommonProperties(user.getToken(), user.getUid());

        long delAt = loginResponse.getGetCurrentUserResponse().getDeleteAt();
        if (delAt > 0) {
          LoginHistoryManager.getInstance().remove(user.getUid());
          CurrentUserHelper.getInstance().setLoginInfoToSharedPreference(user.getToken(), user.getUid(), virtualCustomer.getNationCode());
          ActivityNavigator.openResumeAccount(activity, delAt);
          activity.finish();
        } else if (loginResponse.isComplete() || loginType != LoginType.facebook) {
          // 已完善profile，进入播放
          CurrentUserHelper
              .getInstance().login(user, false, new ResultCallback.UserSaveCallback<Boolean>() {
                @Override
                public void onFinished(Boolean result) {
                  super.onFinished(result);
                  if (isActivityInvalid()) {
                    return;
                  }
                  view.onLoginSuccess();
                }

                // A save error is treated like success and still enters the app.
                @Override
                public void onError(String error) {
                  super.onError(error);
                  if (isActivityInvalid()) {
                    return;
                  }
                  view.onLoginSuccess();
                }
              });
          // Runs right after starting the asynchronous login, without waiting for its callback.
          LoginHelper.getInstance().handleLoginSuccess(activity, virtualCustomer, loginType.toValue());
          AnalyticsTracker2.flushPendingEvents();
        } else {
          // 用fb授权登录，但是fb帐号未完善, 需要去完善
          Intent intent = new Intent(activity, RegisterActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("ACCESS_TOKEN", loginResponse.getRegisterToken());
          bundle.putString("LOGIN_TYPE", loginType.toValue());
          intent.putExtras(bundle);
          intent.putExtra("oldUser", user);
          List<String> incompleteInfo = loginResponse.getIncompleteInfo();
          if (incompleteInfo != null && !incompleteInfo.isEmpty()) {
            intent.putExtra("incomplete_info", JsonUtil.toJson(incompleteInfo));
          }
          activity.startActivity(intent);
          activity.finish();
        }
      }

      @Override
      public void onError(String error) {
        if (isActivityInvalid()) {
          return;
        }
        // A failure to store the user is shown as a network error.
        view.onNetworkError();
      }
    });
  }

  /**
   * Logs out the current session before storing the migrated user. With isGuestMigrate true,
   * registration opens with LOGIN_TYPE set to guest and the real method in
   * LOGIN_TYPE_GUEST_MIGRATE_TYPE; otherwise the user is logged in and onGuestLoginSuccess(false)
   * follows whether saving succeeded or failed.
   */
  private void finishMigratedLogin(LoginResponse rsp, final boolean isGuestMigrate, final LoginType loginType) {
    CurrentUserHelper.getInstance().logout();
    OldUser user = rsp.getCurrentUser();
    user.setLoginType(loginType.toType());
    CurrentUserHelper.getInstance().set(user, new ResultCallback<OldUser>() {
      @Override
      public void onFinished(final OldUser user) {
        if (isActivityInvalid()) {
          return;
        }

        if (isGuestMigrate) {
          Intent intent = new Intent(activity, RegisterActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("ACCESS_TOKEN", user.getToken());
          bundle.putString("LOGIN_TYPE", LoginType.guest.toValue());
          bundle.putString("LOGIN_TYPE_GUEST_MIGRATE_TYPE", loginType.toValue());
          intent.putExtras(bundle);
          intent.putExtra("oldUser", user);
          List<String> incompleteInfo = rsp.getIncompleteInfo();
          if (incompleteInfo != null && !incompleteInfo.isEmpty()) {
            intent.putExtra("incomplete_info", JsonUtil.toJson(incompleteInfo));
          }
          activity.startActivity(intent);
          activity.finish();
        } else {
          // 已完善profile，进入播放
          CurrentUserHelper
              .getInstance().login(user, false, new ResultCallback.UserSaveCallback<Boolean>() {
                @Override
                public void onFinished(Boolean result) {
                  super.onFinished(result);
                  if (isActivityInvalid()) {
                    return;
                  }
                  view.onGuestLoginSuccess(isGuestMigrate);
                }

                @Override
                public void onError(String error) {
                  super.onError(error);
                  if (isActivityInvalid()) {
                    return;
                  }
                  view.onGuestLoginSuccess(isGuestMigrate);
                }
              });
        }
      }

      @Override
      public void onError(String error) {
        if (isActivityInvalid()) {
          return;
        }
        view.onNetworkError();
      }
    });
  }

  @Override
  public void onStart() {
    // EventBus throws when the same subscriber registers twice, so registration is guarded.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    LoginHelper.getInstance().reset();
  }

  @Override
  public void onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    LoginHelper.getInstance().clear();
  }

  @Override
  public void onCreate() {
    // 若不是使用游客模式，在请求配置前必须登出系统
    if (!isGuest) {
      CurrentUserHelper.getInstance().logout();
    }
    requestLoginConfig();
  }

  @Override
  public void onDestroy() {
    // Clearing these makes isActivityInvalid true, so network replies arriving after destruction
    // are dropped.
    view = null;
    activity = null;
    accountKitListener = null;
  }

  /**
   * Runs on the main thread and sends the LOGIN_PAGE event whenever a device-id update event is
   * posted while the presenter is registered, between onStart and onStop.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShumeiDeviceIdUpdate(final ShuMeiDeviceIdUpdateEvent event) {
    if (isActivityInvalid()) {
      return;
    }
    AnalyticsTracker2.createEvent("LOGIN_PAGE").send();
  }

  /**
   * Reads the raw config resource and joins its lines without separators; on any read error the
   * stack trace is printed and an empty string is returned. The text is logged only when debug
   * config is enabled.
   */
  private String readLocalConfigText() {
    String s = "";

    try (InputStream inputStream = CCApplication
          .getInstance().getResources().openRawResource(R.raw.config);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
      StringBuilder sb = new StringBuilder();

      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }

      s = sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (DebugConfig.enabled) {
      logger.debug("readConfig: text = {}", s);
    }

    return s;
  }

  /**
   * Starts the server config request and a 2000 ms fallback timer; whichever wins calls
   * onLoginConfigLoaded, and configTimedOut turns the other into a no-op. Example: a reply at 2500
   * ms finds the flag set and is dropped, since local config was shown at 2000 ms; a reply at 800
   * ms cancels the timer before it fires.
   */
  private void requestLoginConfig() {
    configTimedOut = false;

    // On a repeated call the previous pending timer is cancelled before a new one is posted.
    if (configTimeoutRunnable != null) {
      ThreadExecutor.getHandler().removeCallbacks(configTimeoutRunnable);
    } else {
      configTimeoutRunnable = () -> {
        configTimedOut = true;
        loadLocalConfig();
      };
    }

    // The temp id from the last successful config reply is sent back and replaced by the new one
    // on success.
    String tmpId = PreferenceStore.getDefaultInstance().getString("LOGIN_TYPE_TMP_ID");
    // request config from server
    LoginConfigRequest loginConfigRequest = new LoginConfigRequest();
    loginConfigRequest.setLocaleCode(AppInfo.getCountryCode());
    loginConfigRequest.setSimCode(AppInfo.getSimCountryCode());
    loginConfigRequest.setTmpId(tmpId);
    ApiClient2
        .getService().getLoginConfig(loginConfigRequest)
        .enqueue(new Callback<HttpResponse<LoginConfigResponse>>() {
          @Override
          public void onResponse(Call<HttpResponse<LoginConfigResponse>> call,
              Response<HttpResponse<LoginConfigResponse>> response) {
            if (configTimeoutRunnable != null) {
              ThreadExecutor.getHandler().removeCallbacks(configTimeoutRunnable);
            }
            if (configTimedOut) {   // has used local settings
              return;
            }
            if (ResponseUtils.isSuccess(response)) {
              LoginConfigResponse loginConfig = response.body().getData();
              PreferenceStore.getDefaultInstance().putString("LOGIN_TYPE_TMP_ID", loginConfig.getTmpId());

              // Null methods become an empty list, which shows no methods and builds no handlers.
              List<String> types = new ArrayList<>();
              if (loginConfig.getMethods() != null) {
                types.addAll(loginConfig.getMethods());
              }
              onLoginConfigLoaded(types, loginConfig.isShowGuestMod());
            } else {
              // A non-success reply also falls back to the local config.
              loadLocalConfig();
            }
          }

          @Override
          public void onFailure(Call<HttpResponse<LoginConfigResponse>> call, Throwable t) {
            if (configTimeoutRunnable != null) {
              ThreadExecutor.getHandler().removeCallbacks(configTimeoutRunnable);
            }
            if (configTimedOut) {   // has used local settings
              return;
            }
            loadLocalConfig();
          }
        });
    ThreadExecutor.postDelayed(configTimeoutRunnable, 2000);
  }

  /**
   * Requires a loaded config containing "fbs" or "sms", which is what sets loginProvider.
   */
  public void startLoginProvider() {
    loginProvider.startLogin(activity, isGuest);
  }

  /**
   * Requires "google" in the loaded config, which creates googleLoginHelper.
   */
  public void startGoogleLogin() {
    googleLoginHelper.startSignIn(activity);
  }

  /**
   * True once onDestroy has run or the activity is no longer usable.
   */
  final boolean isActivityInvalid() {
    return ActivityNavigator.isActivityInvalid(activity) || view == null;
  }

  /**
   * Receives tokens from the phone or Firebase handler; in guest mode the token goes to the
   * migration check instead. The request type from type.toType() decides how sendAccountKitLogin
   * reads the reply, and phone number and prefix are sent only for in-house login.
   */
  private LoginHandler.Callback2 accountKitListener = new LoginHandler.Callback2() {
    @Override
    public void onLoginSuccess(String token, LoginType type, String phoneNum, String phonePrefix) {
      if (isGuest) {
        checkMigrationStatus(token, type);
        return;
      }
      AccountKitLoginRequest loginRequest = new AccountKitLoginRequest();
      loginRequest.setLoginToken(token);
      loginRequest.setLanguage(AppInfo.getSystemLanguage());
      loginRequest.setDeviceId(AppInfo.getDeviceId());
      loginRequest.setPhoneModelName(AppInfo.getDeviceModelName());
      loginRequest.setAppVersion("2.61.0");
      loginRequest.setTimezone(TimeUtils.getTimezone());
      loginRequest.setTokenType(type.toValue());
      loginRequest.setType(type.toType());
      if (type == LoginType.inHouse) {
        loginRequest.setPhone(phoneNum);
        loginRequest.setPrefix(phonePrefix);
      }
      String bddid = GenderMatchTimesManager.getInstance().getDid();
      loginRequest.setBddid(bddid);
      sendAccountKitLogin(loginRequest);
    }

    @Override
    public void onCancel() {
      if (isActivityInvalid()) {
        return;
      }
      view.onLoginAborted();
    }
  };

  /**
   * Loads the stored user first because the migration request needs its token;
   * MigrationCheckLauncher then sends the check.
   */
  private void checkMigrationStatus(String loginToken, LoginType loginType) {
    CurrentUserHelper.getInstance().get(new MigrationCheckLauncher(this, loginToken, loginType));
  }

  /**
   * Logs the token result to both trackers before acting. Type 2 is set by hand and routes the
   * reply to handleGoogleResponse; the token goes into both the access and login fields.
   */
  private GoogleSignInHelper.SignInCallback googleCallback = new GoogleSignInHelper.SignInCallback() {
    @Override
    public void onSuccess(String googleToken) {
      AppConfigHelper.getInstance().logEventWithTwoParams("LOGIN_GOOGLE_TOKEN", "result", "success", "guest", String.valueOf(isGuest));
      DwhTracker.getInstance().logEventWithTwoParams("LOGIN_GOOGLE_TOKEN", "result", "success", "guest", String.valueOf(isGuest));
      if (isGuest) {
        checkMigrationStatus(googleToken, LoginType.Google);
        return;
      }
      AccountKitLoginRequest loginRequest = new AccountKitLoginRequest();
      loginRequest.setAccessToken(googleToken);
      loginRequest.setLanguage(AppInfo.getSystemLanguage());
      loginRequest.setDeviceId(AppInfo.getDeviceId());
      loginRequest.setPhoneModelName(AppInfo.getDeviceModelName());
      loginRequest.setAppVersion("2.61.0");
      loginRequest.setTimezone(TimeUtils.getTimezone());
      loginRequest.setLoginToken(googleToken);
      loginRequest.setType(2);
      String bddid = GenderMatchTimesManager.getInstance().getDid();
      loginRequest.setBddid(bddid);
      sendAccountKitLogin(loginRequest);
    }

    @Override
    public void onError(String errorMessage) {
      AppConfigHelper.getInstance().logEventWithThreeParams("LOGIN_GOOGLE_TOKEN", "result", "failed", "guest", String.valueOf(isGuest), "failed_reason", errorMessage);
      DwhTracker.getInstance().logEventWithThreeParams("LOGIN_GOOGLE_TOKEN", "result", "failed", "guest", String.valueOf(isGuest), "failed_reason", errorMessage);
      if (isActivityInvalid()) {
        return;
      }
      view.onPhoneLoginError("GoogleLoginCallback onError");
    }
  };

  /**
   * Sends device, language, timezone and any stored deep-link source through the guest login
   * endpoint; sendGuestLogin handles the reply.
   */
  public void startFacebookLogin() {
    final FacebookLoginV2Request request = new FacebookLoginV2Request();
    request.setDeviceId(AppInfo.getDeviceId());
    request.setLanguage(AppInfo.getSystemLanguage());
    request.setPhoneModelName(AppInfo.getDeviceModelName());
    request.setAppVersion("2.61.0");
    String bddid = GenderMatchTimesManager.getInstance().getDid();
    request.setBddid(bddid);
    String deepLinkSource = PreferenceStore.getDefaultInstance().getString("DEEP_LINK_SOURCE");
    if (!TextUtils.isEmpty(deepLinkSource)) {
      request.setDeepLinkSource(deepLinkSource);
    }
    request.setTimezone(TimeUtils.getTimezone());
    sendGuestLogin(request);
  }

  /**
   * Logs a verify event only for facebook and Google; other types log nothing, and tracker
   * exceptions are swallowed so tracking cannot interrupt the migration flow.
   */
  final void trackVerifyEvent(LoginType type) {
    try {
      switch (type) {
        case facebook:
          DwhTracker.getInstance().logEvent("LOGIN_FB_VERIFY", "guest", String.valueOf(isGuest));
          break;
        case Google:
          DwhTracker.getInstance().logEvent("LOGIN_GOOGLE_VERIFY", "guest", String.valueOf(isGuest));
          break;
      }
    } catch (Exception e) {

    }
  }

  /**
   * Posts the token login and dispatches on the request type: 0 to handleFacebookResponse, 1 to
   * handleInHouseResponse, 2 to handleGoogleResponse; other values are ignored. Analytics events
   * in the reply are cached before dispatch whatever the outcome.
   */
  private void sendAccountKitLogin(final AccountKitLoginRequest request) {
    ApiClient2.getService().accountLogin(request).enqueue(new Callback<HttpResponse<LoginResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
        logger.debug("onAccountkigLoginRequest successed");
        if (isActivityInvalid()) {
          return;
        }
        AnalyticsTracker2.cacheAnalyticsEvents(response);
        int loginType = request.getType();
        if (loginType == 0) {
          handleFacebookResponse(response);
        } else if (loginType == 1) {
          handleInHouseResponse(request, response);
        } else if (loginType == 2) {
          handleGoogleResponse(request, response);
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
        logger.warn("onAccountkitLoginRequest failed", t);
        // view may be detached
        if (isActivityInvalid()) {
          return;
        }
        // Types 0 and 2 record a NetworkErrorException with the request URL in Crashlytics before
        // telling the view.
        if (request
            .getType() == 0) { // fb
          final Exception ex = new NetworkErrorException(
              "LOGIN_FB_VERIFY error:" + call.request().url(), t);
          FirebaseCrashlytics.getInstance().recordException(ex);
          // view may be detached
          if (isActivityInvalid()) {
            return;
          }
          view.onFirebaseLoginError("Account/loginWithFacebook error" + t.getMessage());
        } else if (request.getType() == 1) {
          view.onPhoneLoginError("Account/loginWithAccountKit:" + t);
        } else if (request.getType() == 2) {
          final Exception ex = new NetworkErrorException(
              "LOGIN_GOOGLE_VERIFY error:" + call.request().url(), t);
          FirebaseCrashlytics.getInstance().recordException(ex);
          // view may be detached
          if (isActivityInvalid()) {
            return;
          }
          view.onPhoneLoginError("Account/loginWithGoogle" + t);
        }
      }
    });
  }

  /**
   * Checks reply cases in order: success, server code 76 (appeal handling when data is present),
   * login-prepare, notice dialog, age appeal; only the final else reports an error. Success clears
   * the stored deep-link source.
   */
  private void handleFacebookResponse(Response<HttpResponse<LoginResponse>> response) {
    if (ResponseUtils.isSuccess(response)) {
      handleFacebookLogin(response.body().getData());
      PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
    } else if (ResponseUtils.hasCode(response, 76)) {
      LoginResponse rsp = response.body().getData();
      if (rsp != null) {
        handleAppeal(rsp);
      }
    } else if (ResponseUtils.needsLoginPrepare(response)) {
      view.onLoginPrepared();
    } else if (ResponseUtils.hasNotice(response)) {
      view.showNoticeDialog(response.body().getMsg());
      return;
    } else if (ResponseUtils.isAgeAppeal(response)) {
      handleAgeAppeal(response.body().getData());
      return;
    } else {
      view.onFirebaseLoginError("Account/loginWithFacebook error");
    }
  }

  /**
   * Sets isComplete from isNewRegistration before routing. Every non-success branch falls through
   * to onPhoneLoginError(null), so the view gets that call after any appeal, prepare or age-appeal
   * handling too.
   */
  private void handleInHouseResponse(AccountKitLoginRequest request, Response<HttpResponse<LoginResponse>> response) {
    if (ResponseUtils.isSuccess(response)) {
      LoginResponse rsp = response.body().getData();
      rsp.setComplete(!rsp.isNewRegistration());
      handleNewOrExistingLogin(rsp,
          rsp.getRegisterToken(),
          LoginType.inHouse);
      return;
    } else if (ResponseUtils.hasCode(response, 76)) {
      LoginResponse rsp = response.body().getData();
      if (rsp != null) {
        handleAppeal(rsp);
      }
    } else if (ResponseUtils.needsLoginPrepare(response)) {
      view.onLoginPrepared();
    } else if (ResponseUtils.isAgeAppeal(response)) {
      handleAgeAppeal(response.body().getData());
    }
    view.onPhoneLoginError(null);
  }

  /**
   * Same steps as handleInHouseResponse, routed with the Google type.
   */
  private void handleGoogleResponse(AccountKitLoginRequest request, Response<HttpResponse<LoginResponse>> response) {
    if (ResponseUtils.isSuccess(response)) {
      LoginResponse rsp = response.body().getData();
      rsp.setComplete(!rsp.isNewRegistration());
      handleNewOrExistingLogin(rsp, rsp.getRegisterToken(), LoginType.Google);
      return;
    } else if (ResponseUtils.hasCode(response, 76)) {
      LoginResponse rsp = response.body().getData();
      if (rsp != null) {
        handleAppeal(rsp);
      }
    } else if (ResponseUtils.needsLoginPrepare(response)) {
      view.onLoginPrepared();
    } else if (ResponseUtils.isAgeAppeal(response)) {
      handleAgeAppeal(response.body().getData());
    }
    view.onPhoneLoginError(null);
  }

  /**
   * Saves the auth value in StringHolder before branching. Status 0 and 1 pass false and true to
   * onLoginResponse; 3 shows a toast with the app name put into the banned message; other values
   * do nothing.
   */
  private void handleAgeAppeal(LoginResponse rsp) {
    StringHolder.getInstance().setValue(rsp.getAuth());
    if (rsp.getAgeAppealStatus() == 0) {
      view.onLoginResponse(rsp, false, rsp.getUnionUid());
    } else if (rsp.getAgeAppealStatus() == 1) {
      view.onLoginResponse(rsp, true, rsp.getUnionUid());
    } else if(rsp.getAgeAppealStatus() == 3){
      ToastUtils.showTextShort(ResourceUtils.getString(R.string.fk_username_banned_msg).replace("appname_tag", ResourceUtils.getString(R.string.app_name)));
    }
  }

  /**
   * Status 0 and 1 call onAccountBanned with false and true; 3 shows the same toast as
   * handleAgeAppeal; other values do nothing.
   */
  private void handleAppeal(LoginResponse rsp) {
    if (rsp.getAppealStatus() == 0) {
      view.onAccountBanned(rsp.getMsg(), rsp.getExtra(), false, rsp.getUnionUid());
    } else if (rsp.getAppealStatus() == 1) {
      view.onAccountBanned(rsp.getMsg(), rsp.getExtra(), true, rsp.getUnionUid());
    } else if(rsp.getAppealStatus() == 3){
      ToastUtils.showTextShort(ResourceUtils.getString(R.string.fk_username_banned_msg).replace("appname_tag", ResourceUtils.getString(R.string.app_name)));
    }
  }

  /**
   * On success it caches analytics events, marks the user as guest and clears the deep-link
   * source; every other reply, after any appeal, prepare or age-appeal handling, ends with
   * onFirebaseLoginError(null).
   */
  private void sendGuestLogin(final FacebookLoginV2Request request) {
    ApiClient2.getService().guestLogin(request).enqueue(new Callback<HttpResponse<LoginResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
        logger.debug("onFacebookLoginV2Request successed {}", response);
        // view may be detached
        if (isActivityInvalid()) {
          return;
        }
        if (ResponseUtils.isSuccess(response)) {
          AnalyticsTracker2.cacheAnalyticsEvents(response);
          HttpResponse<LoginResponse> rspBody = response.body();
          handleGuestLogin(rspBody.getData());
          PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
          return;
        } else if (ResponseUtils.hasCode(response, 76)) {
          LoginResponse rsp = response.body().getData();
          if (rsp != null) {
            handleAppeal(rsp);
          }
        } else if (ResponseUtils.needsLoginPrepare(response)) {
          view.onLoginPrepared();
        } else if (ResponseUtils.isAgeAppeal(response)) {
          LoginResponse rsp = response.body().getData();
          handleAgeAppeal(rsp);
        }
        view.onFirebaseLoginError(null);
      }

      @Override
      public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
        logger.debug("onFacebookLoginRequest failed:{}", t.toString());
        // view may be detached
        if (isActivityInvalid()) {
          return;
        }
        view.onFirebaseLoginError("Account/loginWithGuest" + t);
      }
    });
  }
}
