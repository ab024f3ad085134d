/*
 * Keeps a per-process cache of the signed-in user's account switches and writes switch changes to
 * the server through Retrofit. setUser must be called first, because fetching and saving both
 * return without calling the callback when no user is set. fetchAccountSwitch answers from the
 * cached AccountSwitchResponse when there is one. Otherwise it requests three named fields and, on
 * success, stores the result and copies two of its flags into per-user preferences. The setters go
 * through saveAccountSwitch, and only after the server confirms do they update preferences or the
 * cache, notify the caller and report an analytics event.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetAccountInfoRequest;
import com.renmeto.videochat.app.data.request.SaveAccountSwitchRequest;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import callback.FetchCallback;
import callback.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountSwitchManager {

  /**
   * Source of the token for every request; while null, no request is sent and no callback fires.
   */
  private OldUser currentUser;
  /**
   * Switch values cached after the first successful fetch; null before that or after
   * clearSwitchCache, which makes the next fetch go to the network.
   */
  private AccountSwitchResponse switchSettings;

  /**
   * Holder idiom: the JVM creates INSTANCE lazily, exactly once, on the first getInstance call.
   */
  private static class AccountSwitchHolder {

    private static final AccountSwitchManager INSTANCE = new AccountSwitchManager();
  }

  public static AccountSwitchManager getInstance() {
    return AccountSwitchHolder.INSTANCE;
  }


  /**
   * Save Switch to server
   */
  private void saveAccountSwitch(String field, boolean value, ResultCallback<Boolean> callback) {
    // Without a user the callback is never invoked, so callers must not rely on hearing back here.
    if (currentUser == null) {
      return;
    }
    SaveAccountSwitchRequest settingSwitchRequest = new SaveAccountSwitchRequest();
    settingSwitchRequest.setToken(currentUser.getToken());
    settingSwitchRequest.setField(field);
    settingSwitchRequest.setValue(value);

    // Asynchronous; success needs ResponseUtils.isSuccessfulWithData, so a successful response
    // that carries no data still ends in "api no data".
    ApiClient2.getApiService()
        .saveAccountSwitch(settingSwitchRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
        callback.onError("api failed");
      }

      @Override
      public void onResponse(Call<HttpResponse<BaseResponse>> call,
          retrofit2.Response<HttpResponse<BaseResponse>> response) {
        if (ResponseUtils.isSuccessfulWithData(response)) {
          callback.onFinished(true);
        } else {
          callback.onError("api no data");
        }
      }
    });

  }

  public void fetchAccountSwitch(final FetchCallback<AccountSwitchResponse> callback) {
    if (currentUser == null) {
      return;
    }

    // A cache hit answers synchronously, before this method returns, and makes no network call.
    if (switchSettings != null) {
      callback.onFetched(switchSettings);
      return;
    }

    GetAccountInfoRequest request = new GetAccountInfoRequest();
    request.setToken(currentUser.getToken());
    // Only these three fields are requested, and only two of them are mirrored into preferences
    // below.
    List<String> filedsList = new ArrayList<>();
    filedsList.add("auto_translate");
    filedsList.add("invisible_match_history");
    filedsList.add("rvc_mute_with_report");
    request.setFields(filedsList);
    ApiClient2.getApiService().
        getAccountSwitch(request).
        enqueue(new Callback<HttpResponse<AccountSwitchResponse>>() {
          @Override
          public void onFailure(Call<HttpResponse<AccountSwitchResponse>> call, Throwable t) {
            callback.onError("api failed");
          }

          @Override
          public void onResponse(Call<HttpResponse<AccountSwitchResponse>> call,
              retrofit2.Response<HttpResponse<AccountSwitchResponse>> response) {
            // Only isSuccessful is checked here, so a missing data payload is caught by the null
            // check that follows.
            if (ResponseUtils.isSuccessful(response)) {
              // Assigned before the null check, so a null payload leaves the cache null and the
              // next fetch retries the network.
              switchSettings = response.body().getData();
              if (switchSettings != null) {
                callback.onFetched(switchSettings);
              } else {
                callback.onError("api no data");
                return;
              }

              // These writes run after callback.onFetched, so code reading the preference inside
              // that callback still sees the previous value.
              PreferenceStore.getDefaultInstance().putBooleanForCurrentUser(
                  "LAST_SETTING_TRANSLATE_SWITCH", switchSettings.isAutoTranslate());
              PreferenceStore.getDefaultInstance().putBooleanForCurrentUser(
                  "LAST_INVISIBLE_MATCH_HISTORY", switchSettings.isInvisibleMatchHistory());


            } else {
              callback.onError("api no data");
            }
          }
        });


  }

  /**
   * Returns this for chaining, e.g. getInstance().setUser(user).fetchAccountSwitch(cb); it does
   * not clear switches cached for an earlier user.
   */
  public AccountSwitchManager setUser(OldUser user) {
    this.currentUser = user;
    return this;
  }

  /**
   * Also drops the cached switches, so a user set later never receives the previous user's values.
   */
  public void clearUser() {
    this.currentUser = null;
    clearSwitchCache();
  }

  public void clearSwitchCache() {
    switchSettings = null;
  }


  /**
   * Has no cache guard, so the request is sent even when nothing is cached. On success the flag is
   * stored with plain putBoolean rather than the per-user variant, then the caller is told, then
   * the analytics event is reported with "open" for true and "close" for false.
   */
  public void setDisableFriendRequest(final boolean value, final ResultCallback<Boolean> callback) {
    saveAccountSwitch("disable_friend_request", value,
        new ResultCallback<Boolean>() {
          @Override
          public void onFinished(Boolean saved) {
            PreferenceStore.getDefaultInstance()
                .putBoolean("LAST_DISABLE_FRIEND_REQUEST", value);
            callback.onFinished(saved);
            String status = value ? "open" : "close";
            AnalyticsTracker2.create(
                "SWITCH_FRIEND_PROTECT")
                .addParam(
                    "switch_status", status).report();
          }

          @Override
          public void onError(String msg) {
            callback.onError(msg);
          }
        });
  }

  public void setInvisibleMatchHistory(final boolean value, final ResultCallback<Boolean> callback) {
    // Returns without a callback when nothing has been fetched or the value is unchanged; e.g.
    // cached true and value true sends nothing.
    if (switchSettings == null || value == switchSettings.isInvisibleMatchHistory()) {
      return;
    }
    saveAccountSwitch("invisible_match_history", value,
        new ResultCallback<Boolean>() {
          @Override
          public void onFinished(Boolean saved) {
            // Checked again because clearUser or clearSwitchCache may run while the request is in
            // flight; the caller is still notified either way.
            if (switchSettings != null) {
              switchSettings.setInvisibleMatchHistory(value);
              PreferenceStore.getDefaultInstance().putBooleanForCurrentUser(
                  "LAST_INVISIBLE_MATCH_HISTORY", value);
            }
            callback.onFinished(saved);
            String status = value ? "open" : "close";
            AnalyticsTracker2.create("SWITCH_MATCHING_HISTORY_HIDE")
                    .addParam("switch_status", status).report();
          }

          @Override
          public void onError(String msg) {
            callback.onError(msg);
          }
        });
  }


}
