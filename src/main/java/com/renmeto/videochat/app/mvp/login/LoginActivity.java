/*
 * Login screen that shows the login choices passed to showLoginOptions, starts phone, Google or
 * guest login through LoginPresenter on taps, and reacts to the LoginView callbacks. Those
 * callbacks dismiss the shared loading dialog, re-enable buttons, show ban or notice dialogs, or
 * open the main screen and finish. onCreate reads the intent extras, builds the presenter and
 * loading dialog, wires the click listeners and shows any ban dialog the intent asks for. onStart,
 * onStop and onDestroy pass the lifecycle on to the presenter. The loginInProgress and
 * returningFromResult flags decide in onPause whether a ten-minute timer starts, which requests
 * notification permission when it finishes.
 */
package com.renmeto.videochat.app.mvp.login;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.UserDaoService;
import com.renmeto.videochat.app.data.HistoryLoginUser;
import com.renmeto.videochat.app.data.parameter.PermanentBanMessageParameter;
import com.renmeto.videochat.app.data.response.LoginResponse;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.helper.StringHolder;
import com.renmeto.videochat.app.mvp.banappeal.DeviceBanTipDialog;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.login.dialog.ChildBanTipDialog;
import com.renmeto.videochat.app.mvp.login.dialog.FirstPolicyDialog;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.SelectAccountDialog;
import com.renmeto.videochat.databinding.ActLoginPlanBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import login.LoginType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class LoginActivity extends BaseActivity implements LoginView {
    private static final Logger logger = LoggerFactory.getLogger(LoginActivity.class);
    private LoginPresenter presenter;
    private Dialog loadingDialog;
    private FirstPolicyDialog firstPolicyDialog;
    /**
     * True from onSaveInstanceState until the next onResume; isStateSaved reports it.
     */
    private boolean stateSaved;
    /**
     * Read from the BIND_MODE extra. When true, the guest option is hidden, the close image is
     * shown, the crash user id is left alone, and the value is passed to the presenter and to
     * tracking.
     */
    private boolean bindMode;
    private String fromSource;
    private String pendingMessage;
    private Handler handler;
    /**
     * Runs 10 * 60 * 1000 = 600000 ms, ten minutes, with ticks every 500 ms that do nothing.
     * onPause starts it unless a login is under way or the pause follows an activity result.
     * onDestroy cancels it and sets it to null.
     */
    private CountDownTimer banTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            NotificationUtils.requestPermission(LoginActivity.this, "", 1);
        }
    };
    /**
     * Set when a login starts, succeeds, or the restored instance finishes. onResume clears it.
     * While it is set, onPause does not start banTimer.
     */
    private boolean loginInProgress;
    /**
     * Set in onActivityResult, which runs before the following onResume. The next onPause reads
     * it, skips the timer and clears it.
     */
    private boolean returningFromResult;
    private ActLoginPlanBinding binding;
    /**
     * toggleLoginOptions takes subList(0, 1) of this, so it must hold at least one entry once the
     * history layout is shown.
     */
    private List<String> loginTypes;
    /**
     * True means the next toggle shows every login type and hides the history list. False means
     * the next toggle goes back to the first type only, with the history visible.
     */
    private boolean optionsExpanded = true;
    /**
     * Guest flag already combined with !bindMode in showLoginOptions.
     */
    private boolean showGuestOption;

    /**
     * Must run after bindMode and fromSource are read in onCreate, because the presenter receives
     * both when it is constructed. onDestroy clears the handler's pending callbacks.
     */
    private void initData() {
        presenter = new LoginPresenter(this, this, bindMode, fromSource);
        presenter.onCreate();
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        handler = new Handler();
    }

    /**
     * The auth value comes from StringHolder, not from the intent. Passing isPermanent false means
     * the child ban dialog is shown instead of opening the appeal screen directly. The device-ban
     * uid extra is passed as the ban time.
     */
    private void checkAgeBan() {
        PermanentBanMessageParameter data = getIntent().getParcelableExtra("data");
        if (data != null && data.isAgeBan()) {
            String auth = StringHolder.getInstance().getValue();
            long deviceBanUid = getIntent().getLongExtra("is_device_ban_uid", 0L);
            showChildBanDialog(auth, false, data.getPunishReason(), data.getBanStatus(), deviceBanUid);
        }
    }

    /**
     * Runs before checkAgeBan in onCreate, so both dialogs can be shown when both extras are
     * present.
     */
    private void handleDeviceBan() {
        if (getIntent().getBooleanExtra("is_device_ban", false)) {
            showDeviceBanDialog(getIntent().getStringExtra("msg"), getIntent().getLongExtra("is_device_ban_uid", 0L));
        }
    }



    /**
     * Sends the chosen login type and bindMode, the latter under the "guest" key.
     */
    private void trackLoginClick(String loginType) {
        DwhTracker.getInstance().trackEventWith2Params("LOGIN_PAGE_CLICK", "result", loginType, "guest", String.valueOf(bindMode));
    }

    private void openWebPage(String url, String title) {
        Intent webIntent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle web = new Bundle();
        web.putString("LOAD_URL", url);
        web.putString("TITLE_TEXT", title);
        webIntent.putExtras(web);
        startActivity(webIntent);
    }

    /**
     * Finds the first occurrence of the terms and privacy strings inside the bottom text and makes
     * each a link. Example: in "By logging in you agree to Terms and Privacy", "Terms" starts at
     * index 27, so its span is [27, 32). If either string is missing, no span is set and the text
     * is plain.
     */
    private void setupPolicyText() {
        String content = ResourceUtils.getString(R.string.login_bottom);
        String terms = ResourceUtils.getString(R.string.login_terms);
        String privacy = ResourceUtils.getString(R.string.login_privacy);
        final int termIndex = content.indexOf(terms);
        final int privacyIndex = content.indexOf(privacy);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        if (termIndex != -1 && privacyIndex != -1) {
            stringBuilder.setSpan(new TermsSpan(), termIndex, termIndex + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new PrivacySpan(), privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A highlight colour of 0 is transparent, so tapping a link leaves no pressed-colour box.
        binding.actionText.setHighlightColor(0);
        binding.actionText.setText(stringBuilder);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        binding.actionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps between the short list (first login type plus history) and the full list (every type
     * plus the guest option, history hidden). Each return path calls onClickEventExit to match
     * onClickEventEnter.
     */
    private void toggleLoginOptions(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (optionsExpanded) {
            updateLoginButtons(loginTypes, showGuestOption);
            binding.subtitleText.setText(R.string.login_click_to_select);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            updateLoginButtons(loginTypes.subList(0, 1), false);
            binding.subtitleText.setText(R.string.account_other_login);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        optionsExpanded = !optionsExpanded;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Affects only the four linearLayout buttons; the relativeLayout buttons and history rows stay
     * clickable.
     */
    private void setLoginButtonsEnabled(boolean enable) {
        if (binding.linearLayoutFour == null) {
            return;
        }
        binding.linearLayoutFour.setClickable(enable);
        binding.linearLayoutOne.setClickable(enable);
        binding.linearLayoutTwo.setClickable(enable);
        binding.linearLayoutThree.setClickable(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);

    }

    /**
     * With no history, shows one fixed button per available provider and plays the splash
     * animation. With history, lists past accounts and shows either the first login type or all of
     * them. Example: guest off with types ["sms", "google"] gives 0 + 2 = 2 > 1, so the subtitle
     * toggle shows and only "sms" is offered. Types ["google"] give 1, so every option is shown
     * and there is no toggle.
     */
    @Override
    public void showLoginOptions(List<String> loginTypes, boolean showGuestOption, List<HistoryLoginUser> historyList) {
        this.loginTypes = loginTypes;
        this.showGuestOption = showGuestOption && !bindMode;
        if (historyList == null || historyList.isEmpty()) {
            binding.constraintLayout.setVisibility(View.GONE);
            binding.linearLayoutOne.setVisibility(View.GONE);
            // "fbs" and "sms" both map to the phone button linearLayoutFour; linearLayoutOne is
            // always hidden.
            binding.linearLayoutTwo.setVisibility(loginTypes.contains("google") ? View.VISIBLE : View.GONE);
            boolean hasFbOrPhone = loginTypes.contains("fbs") || loginTypes.contains("sms");
            binding.linearLayoutFour.setVisibility(hasFbOrPhone ? View.VISIBLE : View.GONE);
            binding.linearLayoutSix.setVisibility(View.VISIBLE);
            playSplashAnimation();
            binding.linearLayoutThree.setVisibility(showGuestOption && !bindMode ? View.VISIBLE : View.GONE);
        } else {
            binding.constraintLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Routes a tapped history row to the same handlers as the buttons: fireBase and
            // inHouse go to phone login, Google and guest to their own login. Other types do
            // nothing. The null view is passed on to the instrumentation calls.
            HistoryLoginAdapter adapter = new HistoryLoginAdapter(historyList, data -> {
                logger.debug("HistoryLoginAdapter =" + data.getLoginType());
                LoginType type = LoginType.fromType(data.getLoginType());
                switch (type) {
                    case fireBase:
                    case inHouse:
                        onAccountkitBtnClicked(null);
                        break;
                    case Google:
                        onGoogleBtnClicked(null);
                        break;
                    case guest:
                        onGuestLogin();
                        break;
                }
            });
            binding.recyclerView.setAdapter(adapter);
            binding.linearLayoutFive.setVisibility(View.VISIBLE);
            // The ternary is in parentheses, so the guest flag counts as 0 or 1 before the sum is
            // compared with 1.
            boolean showOptions = (this.showGuestOption ? 1 : 0) + loginTypes.size() > 1;
            if (showOptions) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                updateLoginButtons(loginTypes.subList(0, 1), false);
            } else {
                binding.subtitleText.setVisibility(View.GONE);
                updateLoginButtons(loginTypes, this.showGuestOption);
            }
        }
        // Reads the parameter, not the bindMode-adjusted field. So stored users are deleted only
        // when the caller disallows guest login, whatever the bind mode.
        if (!showGuestOption) {
            UserDaoService.getInstance().deleteAll();
        }
    }

    /**
     * Matches with contains, so any entry with "fbs", "sms" or "google" as a substring turns its
     * button on. A null or empty list hides both provider buttons.
     */
    private void updateLoginButtons(List<String> loginTypes, boolean showGuest) {
        boolean fb = false, google = false;
        if (loginTypes != null && !loginTypes.isEmpty()) {
            for (String each : loginTypes) {
                if (each.contains("fbs") || each.contains("sms")) {
                    fb = true;
                }
                if (each.contains("google")) {
                    google = true;
                }
            }
        }
        binding.relativeLayoutFour.setVisibility(fb ? View.VISIBLE : View.GONE);
        binding.relativeLayoutOne.setVisibility(View.GONE);
        binding.relativeLayoutTwo.setVisibility(google ? View.VISIBLE : View.GONE);
        binding.relativeLayoutThree.setVisibility(showGuest ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoginPrepared() {

    }

    /**
     * A permanent ban only shows a toast. Otherwise the device-ban dialog gets the message and
     * banTime.
     */
    @Override
    public void onAccountBanned(String auth, String errorMessage, boolean isPermanent, long banTime) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        pendingMessage = errorMessage;
        if (isPermanent) {
            ToastUtils.showTextLong(ResourceUtils.getString(R.string.gl_ban_get_out));
        } else {
            showDeviceBanDialog(errorMessage, banTime);
        }
    }

    private void showDeviceBanDialog(String message, long banTime) {
        DeviceBanTipDialog banDialog = new DeviceBanTipDialog(message, banTime);
        banDialog.setCancelListener(new DeviceBanTipDialog.CancelListener() {
            @Override
            public void onCancel() {

            }
        });
        banDialog.showDialog(getSupportFragmentManager());
    }


    /**
     * A non-permanent result reaches showChildBanDialog with isPermanent false, so the tip dialog
     * is shown rather than the appeal screen.
     */
    @Override
    public void onLoginResponse(LoginResponse response, boolean isPermanent, long banTime) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isPermanent) {
            ToastUtils.showTextLong(ResourceUtils.getString(R.string.gl_ban_get_out));
        } else {
            showChildBanDialog(response.getAuth(), isPermanent, response.getPunishReason(), response.getBanStatus(), banTime);
        }
    }

    @Override
    public void showNoticeDialog(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
        builder.setTitle(ResourceUtils.getString(R.string.profile_notice)).setSubTitle(message).setPositiveButton(ResourceUtils.getString(R.string.login_i_know), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }).build();
        BaseCommonDialog dialog = new BaseCommonDialog(builder);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * loginInProgress is set before finish so the pause that follows does not start banTimer.
     */
    @Override
    public void onLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loginInProgress = true;
        ActivityNavigator.openMain(this);
        finish();
    }

    /**
     * When the error is non-empty, a generic login-error toast is shown; the error text itself is
     * never displayed.
     */
    @Override
    public void onPhoneLoginError(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        setLoginButtonsEnabled(true);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showStringShort(R.string.loginerror);
        }
    }

    @Override
    public void onGuestLoginSuccess(boolean isOldDevice) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loginInProgress = true;
        // Opens the main screen with the source "new_start", unlike onLoginSuccess.
        ActivityNavigator.openMainWithSource(this, "new_start");
        finish();
    }

    @Override
    public void onFirebaseLoginError(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        setLoginButtonsEnabled(true);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showStringShort(R.string.loginerror);
        }
    }

    @Override
    public void onNetworkError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        setLoginButtonsEnabled(true);
        ToastUtils.showStringLong(R.string.server_error_3);
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * Back press is ignored, so the user must choose. Confirm migrates with false and is tracked
     * as "new". Cancel migrates with true and is tracked as "old". Both use the migrationResponse
     * passed in here, not the callback argument. Dismissal hides the loading dialog and re-enables
     * the buttons.
     */
    @Override
    public void showAccountChooser(MigrationCheckResponse migrationResponse, LoginType loginType) {
        SelectAccountDialog dialog = new SelectAccountDialog();
        dialog.setBackPressIgnored(true);
        dialog.setAccountData(migrationResponse, loginType);
        dialog.setListener(new SelectAccountDialog.AccountSelectListener() {
            @Override
            public boolean onConfirm(MigrationCheckResponse migrationCheckResponse, LoginType loginType, View view) {
                presenter.loginWithMigrate(loginType, migrationResponse, false);
                DwhTracker.getInstance().trackEventWithParam("GUEST_CHOOSE_ACCOUNT", "account", "new");
                return false;
            }

            @Override
            public boolean onCancel(MigrationCheckResponse migrationCheckResponse, LoginType loginType, View view) {
                presenter.loginWithMigrate(loginType, migrationResponse, true);
                DwhTracker.getInstance().trackEventWithParam("GUEST_CHOOSE_ACCOUNT", "account", "old");
                return false;
            }

            @Override
            public void onDismissed() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                setLoginButtonsEnabled(true);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onLoginAborted() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        setLoginButtonsEnabled(true);
    }

    /**
     * Created once and cached; the activity is set as its presenter.
     */
    public FirstPolicyDialog getFirstPolicyDialog() {
        if (firstPolicyDialog == null) {
            firstPolicyDialog = new FirstPolicyDialog();
            firstPolicyDialog.setPresenter(this);
        }
        return firstPolicyDialog;
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Unlike phone and Google login, this shows the loading dialog at once; those show it only
     * after a successful activity result. Guest login is started through the presenter's
     * startFacebookLogin.
     */
    public void onGuestLogin() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        setLoginButtonsEnabled(false);
        loginInProgress = true;
        presenter.startFacebookLogin();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        trackLoginClick("guest");
    }

    /**
     * A permanent ban skips the dialog and opens the appeal screen in mode 1. Otherwise the tip
     * dialog is shown, and its appeal button opens the appeal in mode 0.
     */
    public void showChildBanDialog(String auth, boolean isPermanent, String punishReason, String banStatus, long banTime) {
        ChildBanTipDialog childBanTipDialog = new ChildBanTipDialog();
        childBanTipDialog.setBanTime(banTime);
        childBanTipDialog.setListener(new ChildBanTipDialog.BanTipListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAppeal() {
                if (isPermanent) {
                    ActivityNavigator.openChildBanAppeal(LoginActivity.this, auth, 1, punishReason, banStatus);
                } else {
                    ActivityNavigator.openChildBanAppeal(LoginActivity.this, auth, 0, punishReason, banStatus);
                }
            }
        });
        if (!isPermanent) {
            childBanTipDialog.showDialog(getSupportFragmentManager());
        } else {
            ActivityNavigator.openChildBanAppeal(LoginActivity.this, auth, 1, punishReason, banStatus);
        }
    }

    /**
     * v is null when called from a history row. The buttons stay disabled until an error, abort,
     * cancelled result or the next onStart re-enables them.
     */
    public void onAccountkitBtnClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        setLoginButtonsEnabled(false);
        loginInProgress = true;
        presenter.startLoginProvider();
        trackLoginClick("phone");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onGoogleBtnClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        setLoginButtonsEnabled(false);
        loginInProgress = true;
        presenter.startGoogleLogin();
        trackLoginClick("google");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The flag is set first so the pause that follows does not start banTimer. A non-OK result
     * only resets the UI. An OK result shows the loading dialog and lets the presenter finish the
     * login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        returningFromResult = true;
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            setLoginButtonsEnabled(true);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // A restored instance is not rebuilt: it finishes and opens the welcome screen. binding
        // and presenter stay null, which is why onDestroy checks them.
        if (savedInstanceState != null) {
            loginInProgress = true;
            finish();
            ActivityNavigator.openWelcome();
        } else {
            binding = ActLoginPlanBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            fromSource = getIntent().getStringExtra("FROM");
            bindMode = getIntent().getBooleanExtra("BIND_MODE", false);
            ViewUtils.setVisibleOrGone(binding.imageView, bindMode);
            initData();
            setupPolicyText();
            //reset crash id
            if (!bindMode) {
                // Any exception is ignored so a Crashlytics failure does not stop the screen from
                // being set up.
                try {
                    FirebaseCrashlytics.getInstance().setUserId("");
                } catch (Exception e) {

                }
            }
            // The linearLayout and relativeLayout versions of each button share the same handler,
            // so both layouts start the same login.
            binding.linearLayoutFour.setOnClickListener(this::onAccountkitBtnClicked);
            binding.linearLayoutTwo.setOnClickListener(this::onGoogleBtnClicked);
            binding.linearLayoutThree.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onGuestLogin();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.imageView.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                closeScreen();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.subtitleText.setOnClickListener(this::toggleLoginOptions);
            binding.relativeLayoutThree.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onGuestLogin();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.relativeLayoutTwo.setOnClickListener(this::onGoogleBtnClicked);
            binding.relativeLayoutFour.setOnClickListener(this::onAccountkitBtnClicked);
            handleDeviceBan();
            checkAgeBan();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (banTimer != null) {
            banTimer.cancel();
            banTimer = null;
        }
        if (binding != null && binding.lottieAnimationOne != null){
            binding.lottieAnimationOne.cancelAnimation();
        }
        if (binding != null && binding.lottieAnimationTwo != null){
            binding.lottieAnimationTwo.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // A pause that is not caused by a login or by returning from an activity result starts the
        // ten-minute permission timer.
        if (!loginInProgress && !returningFromResult) {
            banTimer.start();
        }
        returningFromResult = false;
        super.onPause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        logger.debug("onResume");
        super.onResume();
        stateSaved = false;
        // Cleared on each resume so a later pause can start the timer again unless a new login
        // begins. The page view is logged to two trackers.
        loginInProgress = false;
        AppConfigHelper.getInstance().logEventWithParam("LOGIN_PAGE", "guest", String.valueOf(bindMode));
        DwhTracker.getInstance().trackEventWithParam("LOGIN_PAGE", "guest", String.valueOf(bindMode));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
        // Buttons are re-enabled on every start, which undoes a disable left by a login that sent
        // the user elsewhere.
        setLoginButtonsEnabled(true);
        showFirstPolicyIfNeeded();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    /**
     * Shows the first-policy dialog while the HAS_SHOWN_FIRST_POLICY preference is false; nothing
     * here sets it.
     */
    private void showFirstPolicyIfNeeded() {
        boolean hasShown = PreferenceStore.getDefaultInstance().getBooleanWithDefault("HAS_SHOWN_FIRST_POLICY", false);
        if (!hasShown) {
            getFirstPolicyDialog().showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Starts the first animation after 200 ms. When it ends, the first animation is hidden and the
     * second is shown in its place.
     */
    private void playSplashAnimation() {
        if (binding.lottieAnimationOne == null) return;

        binding.lottieAnimationOne.postDelayed(() -> {
            if (binding.lottieAnimationOne != null) {
                binding.lottieAnimationOne.playAnimation();
            }
        }, 200);
        binding.lottieAnimationOne.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.lottieAnimationOne.setVisibility(View.GONE);
                binding.lottieAnimationOne.cancelAnimation();
                binding.lottieAnimationTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Draws the privacy link in the deep-blue colour with an underline, and clears the widget
     * background on tap before opening the privacy page.
     */
    @NBSInstrumented
    private class PrivacySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://videoapp.example/privacy.html", ResourceUtils.getString(R.string.login_privacy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.global_custom_color_deep_blue));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same drawing as PrivacySpan, but opens the terms page with the terms title.
     */
    @NBSInstrumented
    private class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://videoapp.example/terms.html", ResourceUtils.getString(R.string.login_terms));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.global_custom_color_deep_blue));
            ds.setUnderlineText(true);
        }
    }
}
