/*
 * Collects a new user's first name, gender, birthday and optional icon, then sends them to the
 * server and reports the outcome to a RegisterView. The setters and checkFirstName fill the
 * fields. submit checks them and picks one of two requests by login type: guest accounts go
 * through completeGuestInformation and others through registerAccount. On success both paths store
 * the returned user with CurrentUserHelper.set, and in its callback start CurrentUserHelper.login,
 * whose result decides between onRegisterSuccess and onRegisterFailed. Every asynchronous callback
 * first checks isViewGone, because onDestroy nulls the activity and view while requests may still
 * be pending.
 */
package signup;

import android.app.Activity;
import android.text.TextUtils;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.CheckFirstNameRequest;
import com.renmeto.videochat.app.data.request.CompleteInformationRequest;
import com.renmeto.videochat.app.data.request.UploadRegisterInfoRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.InvalidParamResponse;
import com.renmeto.videochat.app.data.response.LoginResponse;
import com.renmeto.videochat.app.data.response.SetMyInformationResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.LoginHelper;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import callback.ResultCallback;

import login.LoginType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle hooks pair LoginHelper.reset in onStart with clear in onStop, and onDestroy detaches
 * the activity and view.
 */
public class RegisterPresenter implements Lifecycle2 {

    private static final Logger LOG = LoggerFactory.getLogger(RegisterPresenter.class);

    private Activity activity;
    private RegisterView view;
    private String firstName;
    private String gender;
    private String birthday;
    private String icon;
    /**
     * Stays null until setNewRegistration is called, and only then is copied onto the user
     * returned by the guest completion path.
     */
    private Boolean isNewRegistration;
    private String token;
    /**
     * Decides in submit between guest completion and full registration, and is the type recorded
     * on the user for non-guest accounts.
     */
    private LoginType loginType;
    /**
     * Replaces the guest type as the login type stored on the user after a guest account is
     * completed.
     */
    private LoginType fallbackLoginType;
    /**
     * Supplies the avatar and mini avatar to registerAccount when no icon was set; may be null.
     */
    private OldUser oldUser;

    /**
     * Both login type strings are converted once here with LoginType.fromValue; the token is sent
     * unchanged with each request.
     */
    public RegisterPresenter(Activity activity, RegisterView view, String token,
            String loginTypeValue, String fallbackLoginTypeValue, OldUser user) {
        this.activity = activity;
        this.view = view;
        this.token = token;
        this.loginType = LoginType.fromValue(loginTypeValue);
        this.fallbackLoginType=LoginType.fromValue(fallbackLoginTypeValue);
        this.oldUser=user;
    }

    /**
     * True once onDestroy has run or the activity is no longer valid, so callbacks return early
     * instead of calling a view that is gone.
     */
    private boolean isViewGone() {
        return ActivityNavigator.isActivityInvalid(activity) || this.view == null;
    }

    // Guest accounts are completed instead of registered anew
    private void completeGuestInformation() {
        // Unlike registerAccount, this request carries no fallback avatar, device details or deep
        // link source, and the icon is only included when non-empty.
        CompleteInformationRequest request = new CompleteInformationRequest();
        request.setToken(this.token);
        request.setFirstName(this.firstName);
        request.setBirthday(this.birthday);
        request.setGender(this.gender);
        if (!TextUtils.isEmpty(this.icon)) {
            request.setIcon(this.icon);
        }
        request.setLanguage(AppInfo.getSystemLanguage());
        request.setTimezone(TimeUtils.getTimeZoneOffsetHours());
        ApiClient2.getApiService().completeInformation(request).enqueue(new Callback<HttpResponse<SetMyInformationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SetMyInformationResponse>> call, Throwable t) {
                if (isViewGone()) {
                    return;
                }
                view.onRegisterFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<SetMyInformationResponse>> call, Response<HttpResponse<SetMyInformationResponse>> response) {
                if (isViewGone()) {
                    return;
                }
                // On success the response body data is read without a null check, and its user is
                // converted to an OldUser before local state is updated.
                if (ResponseUtils.isSuccessful(response)) {
                    SetMyInformationResponse responseData = response.body().getData();

                    final OldUser registeredUser = responseData.getUser().toOldUser();
                    // The stored deep link source is cleared after a successful sign-up, so a
                    // later registration on this device will not send it again.
                    PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
                    int age = responseData.getUser().getAge();
                    // Age buckets are checked in order: age 13 or below fires no event, 18 fires
                    // SU_13_18, 19 fires SU_19_22 and 45 fires SU_40.
                    if (age > 13 && age < 19) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_13_18");
                    } else if (age >= 19 && age < 23) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_19_22");
                    } else if (age >= 23 && age < 30) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_23_29");
                    } else if (age >= 30 && age < 40) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_30_39");
                    } else if (age >= 40) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_40");
                    }

                    // Applies only if setNewRegistration was called; otherwise the flag on the
                    // server's user is kept.
                    if (isNewRegistration != null) {
                        registeredUser.setIsNewRegistration(isNewRegistration);
                    }
                    // A guest account is recorded with fallbackLoginType, the account it falls
                    // back to, rather than as a guest.
                    if (loginType == LoginType.guest) {
                        registeredUser.setLoginType(fallbackLoginType.toType());
                    } else {
                        registeredUser.setLoginType(loginType.toType());
                    }
                    LOG.debug("completeInformation = {}", registeredUser.getLoginType());
                    // The user must be stored first; login only starts in this callback, and the
                    // view hears success or failure from the login result, not from this store.
                    CurrentUserHelper.getInstance().set(registeredUser, new ResultCallback<OldUser>() {
                        @Override
                        public void onFinished(OldUser state) {
                            if (isViewGone()) {
                                return;
                            }
                            // Login success handling is skipped when the login type is guest.
                            if (loginType != LoginType.guest) {
                                LoginHelper.getInstance().handleLoginSuccess(
                                    activity, registeredUser, loginType.toValue());
                            }

                            // login is asynchronous, so the sign-up tracking below fires as soon
                            // as login starts, whether or not it later fails.
                            CurrentUserHelper.getInstance().login(state, false, new ResultCallback<Boolean>() {
                                @Override
                                public void onFinished(Boolean neverMessagedFemale) {
                                    if (isViewGone()) {
                                        return;
                                    }
                                    view.onRegisterSuccess();
                                }

                                @Override
                                public void onError(String errorReason) {
                                    LOG.error("onRegisterFailed login : reason = {}", errorReason);
                                    if (isViewGone()) {
                                        return;
                                    }
                                    view.onRegisterFailed();
                                }
                            });

                            if (loginType != LoginType.guest) {
                                // Only "M" and "F" fire gender events; any other gender string
                                // fires none.
                                switch (registeredUser.getGender()) {
                                    case "M":
                                        AppsFlyerTracker.getInstance().trackEvent("SIGN_UP_M");
                                        break;
                                    case "F":
                                        AppsFlyerTracker.getInstance().trackEvent("SIGN_UP_F");
                                        break;
                                }
                            }

                            AppsFlyerTracker.getInstance().trackEvent("af_sign_up");
                            AppConfigHelper.getInstance().trackEvent("sign_up");
                        }

                        @Override
                        public void onError(String reason) {
                            if (isViewGone()) {
                                return;
                            }
                            view.onRegisterFailed();
                        }
                    });

                } else {
                    if (isViewGone()) {
                        return;
                    }
                    // The view is told of the failure before the invalid-name check, so
                    // showInvalidName comes as a second call, and only when the server returned
                    // invalid first-name reasons.
                    view.onRegisterFailed();
                    if (ResponseUtils.hasInvalidParams(response)) {
                        HttpResponse<SetMyInformationResponse> responseBody = response.body();
                        SetMyInformationResponse responseData = responseBody.getData();
                        InvalidParamResponse invalidParamResponse = responseData.getInvalidParamResponse();
                        if (invalidParamResponse != null && invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showInvalidName();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a full registration with the login type plus device, language, timezone and deep link
     * data. The server's LoginResponse then feeds the same store-then-login sequence as the guest
     * path, with analytics identification and event flushing added.
     */
    private void registerAccount() {
        UploadRegisterInfoRequest request = new UploadRegisterInfoRequest();
        request.setToken(this.token);
        request.setType(this.loginType.toType());
        request.setFirstName(this.firstName);
        request.setBirthday(this.birthday);
        request.setGender(this.gender);
        // An explicit icon wins; otherwise the previous user's avatar and mini avatar are reused,
        // and with neither no icon is set.
        if (!TextUtils.isEmpty(this.icon)) {
            request.setIcon(this.icon);
        } else if (this.oldUser!=null){
            request.setIcon(this.oldUser.getAvatar());
            request.setIconMini(this.oldUser.getMiniAvatar());
        }
        request.setLanguage(AppInfo.getSystemLanguage());
        request.setPhoneName(AppInfo.getDeviceModelName());
        request.setDeviceId(AppInfo.getDeviceId());
        request.setAppVersion("2.61.0");
        // Sent only when a source was stored; it is removed from preferences only on success, so a
        // failed attempt keeps it for the next try.
        String deepLinkSource=PreferenceStore.getDefaultInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(deepLinkSource)){
            request.setDeepLinkSource(deepLinkSource);
        }
        request.setTimezone(TimeUtils.getTimeZoneOffsetHours());
        request.setBddid(GenderMatchTimesManager.getInstance().getDid());
        Callback<HttpResponse<LoginResponse>> callback = new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                if (isViewGone()) {
                    return;
                }
                view.onRegisterFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
                if (isViewGone()) {
                    return;
                }

                // record the server side events immediately, no matter what the response status is
                AnalyticsTracker2.cacheAnalyticsEvents(response);

                if (ResponseUtils.isSuccessful(response)) {
                    final LoginResponse loginResponse = response.body().getData();
                    final OldUser registeredUser = loginResponse.getCurrentUser();

                    PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");

                    int age = loginResponse.getGetCurrentUserResponse().getAge();
                    if (age > 13 && age < 19) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_13_18");
                    } else if (age >= 19 && age < 23) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_19_22");
                    } else if (age >= 23 && age < 30) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_23_29");
                    } else if (age >= 30 && age < 40) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_30_39");
                    } else if (age >= 40) {
                        AppsFlyerTracker.getInstance().trackEvent("SU_40");
                    }
                    // Here the stored login type is always loginType itself, with no guest
                    // fallback.
                    registeredUser.setLoginType(loginType.toType());
                    AnalyticsTracker2.identifyUser(registeredUser, loginType.toType());
                    // Unlike the guest path, app information from the response is stored along
                    // with the user.
                    CurrentUserHelper.getInstance().set(registeredUser, loginResponse.getAppInformations(), new ResultCallback<OldUser>() {
                        @Override
                        public void onFinished(OldUser state) {
                            // flush the analytics events
                            AnalyticsTracker2.flushPendingEvents();

                            LoginHelper.getInstance().handleLoginSuccess(
                                    activity, registeredUser, loginType.toValue());

                            // Common properties are refreshed with the stored token and uid before
                            // login begins.
                            CurrentUserHelper.getInstance().refreshCommonProperties(state.getToken(), state.getUid());
                            CurrentUserHelper.getInstance().login(state, false, new ResultCallback<Boolean>() {
                                @Override
                                public void onFinished(Boolean neverMessagedFemale) {
                                    if (isViewGone()) {
                                        return;
                                    }
                                    view.onRegisterSuccess();
                                }

                                @Override
                                public void onError(String errorReason) {
                                    LOG.error("onRegisterFailed login : reason = {}", errorReason);
                                    if (isViewGone()) {
                                        return;
                                    }
                                    view.onRegisterFailed();
                                }
                            });

                            // Same gender rule as the guest path: only "M" and "F" fire an event.
                            switch (registeredUser.getGender()) {
                                case "M":
                                    AppsFlyerTracker.getInstance().trackEvent("SIGN_UP_M");
                                    break;
                                case "F":
                                    AppsFlyerTracker.getInstance().trackEvent("SIGN_UP_F");
                                    break;
                            }
                            AppsFlyerTracker.getInstance().trackEvent("af_sign_up");
                            AppConfigHelper.getInstance().trackEvent("sign_up");
                        }

                        @Override
                        public void onError(String reason) {
                            if (isViewGone()) {
                                return;
                            }
                            view.onRegisterFailed();
                        }
                    });
                } else {
                    if (isViewGone()) {
                        return;
                    }
                    // Failure handling matches the guest path: onRegisterFailed first, then
                    // showInvalidName when first-name reasons are present.
                    view.onRegisterFailed();
                    if (ResponseUtils.hasInvalidParams(response)) {
                        HttpResponse<LoginResponse> responseBody = response.body();
                        LoginResponse responseData = responseBody.getData();
                        InvalidParamResponse invalidParamResponse = responseData.getInvalidParamResponse();
                        if (invalidParamResponse != null && invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showInvalidName();
                        }
                    }
                }
            }
        };

        // The request is only enqueued here; the result arrives later through the callback built
        // above.
        ApiClient2.getApiService().accountRegister(request).enqueue(callback);
    }

    /**
     * The icon is optional; an empty or null name, birthday or gender fails the check.
     */
    private boolean hasRequiredInfo() {
        if (TextUtils.isEmpty(this.firstName)) {
            return false;
        }
        if (TextUtils.isEmpty(this.birthday)) {
            return false;
        }
        if (TextUtils.isEmpty(this.gender)) {
            return false;
        }
        return true;
    }

    /**
     * The name is stored only if the server accepts it, so a rejected or failed check leaves the
     * previous first name in place for submit.
     */
    public void checkFirstName(final String firstName) {
        CheckFirstNameRequest request = new CheckFirstNameRequest();
        request.setName(firstName);

        ApiClient2.getApiService().checkFirstName(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewGone()) {
                    return;
                }
                view.onFirstNameCheckFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isViewGone()) {
                    return;
                }
                if (ResponseUtils.isBaseSuccessful(response)) {
                    RegisterPresenter.this.firstName = firstName;
                    view.onFirstNameValid();
                } else {
                    view.onFirstNameCheckFailed();
                }
            }
        });
    }

    /**
     * Stores the birthday string that TimeUtils derives from the age; this string is what both
     * requests send.
     */
    public void setBirthdayByAge(int age) {
        this.birthday = TimeUtils.getDateTimeByAge(age);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Missing information is reported at once as onRegisterFailed with no request sent; otherwise
     * the login type picks the path.
     */
    public void submit() {
        if (!this.hasRequiredInfo()) {
            view.onRegisterFailed();
        } else {
            if (this.loginType == LoginType.guest) {
                completeGuestInformation();
            } else {
                registerAccount();
            }
        }
    }

    /**
     * Read only by the guest completion path, which copies it onto the returned user.
     */
    public void setNewRegistration(boolean newRegistration) {
        isNewRegistration = newRegistration;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Nulling these makes isViewGone true, so responses that arrive after destruction are
        // dropped.
        this.activity=null;
        this.view=null;
    }

    @Override
    public void onStart() {
        // Each start resets the login helper; it is paired with clear in onStop.
        LoginHelper.getInstance().reset();
    }

    @Override
    public void onStop(){
        // Undoes the reset done in onStart.
        LoginHelper.getInstance().clear();
    }
}
