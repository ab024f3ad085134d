/*
 * Runs the login screen: it binds views, creates a LoginPresenter that drives each provider login,
 * and turns the presenter's callbacks into screen changes. onCreate builds the screen and the
 * clickable policy text, onStart re-enables the buttons and may show the first-run policy dialog,
 * and a button tap disables all buttons before asking the presenter to start a login. Provider
 * results arrive in onActivityResult and go to the presenter, and onLoginSucceeded then opens a
 * permission screen or home and finishes. The loginStarted, resultReturned and stateSaved flags
 * are shared across lifecycle callbacks and decide whether onPause arms a ten-minute inactivity
 * timer that relaunches the app.
 */
package com.renmeto.videochat.app.mvp.login;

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
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.login.dialog.FirstPolicyDialog;
import com.renmeto.videochat.app.mvp.permission.PermissionAudioActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionCameraActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionLocationActivity;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.AppNavigator;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginMeetNowActivity extends BaseMvpActivity implements LoginView{

    private static final Logger LOG =
            LoggerFactory.getLogger(LoginMeetNowActivity.class);

    ViewGroup mPhoneLoginBtn;
    ViewGroup mFacebookLoginBtn;
    ViewGroup mGoogleLoginBtn;
    TextView tvPolicy;
    ViewGroup mLoginBtnWrapper;
    RelativeLayout rlLoginPlandContent;
    LottieAnimationView lottieAnim;
    TextView tvWithPhoneLogin;
    TextView tvWithoutPhoneLogin;

    private FirstPolicyDialog firstPolicyDialog;
    private LoginPresenter presenter;
    /**
     * 10 × 60,000 ms = 600,000 ms, ticking every 500 ms; onTick does nothing, so only onFinish
     * matters. onPause arms it, and onResume and onDestroy cancel it, so it can only fire after
     * ten unbroken minutes away from the foreground.
     */
    private CountDownTimer inactivityTimer = new CountDownTimer(DateUtils.MINUTE_IN_MILLIS * 10, 500L) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            AppNavigator.relaunch(LoginMeetNowActivity.this, "", 1);
        }
    };
    /**
     * Set in onSaveInstanceState and cleared in onResume; isStateSaved reports it to the
     * presenter.
     */
    private boolean stateSaved;
    /**
     * True while a login or a move to the next screen is under way, so onPause does not treat that
     * pause as the user going idle.
     */
    private boolean loginStarted;
    /**
     * Set by onActivityResult and cleared at the end of the next onPause, so it covers exactly one
     * pause.
     */
    private boolean resultReturned;
    private Dialog loadingDialog;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is not rebuilt. It finishes, opens the splash screen and returns
        // before any view or presenter exists, and loginStarted is set so onPause, if reached,
        // does not arm the timer.
        if (savedInstanceState != null) {
            loginStarted = true;
            finish();
            ActivityNavigator.openSplash();
            return;
        }
        setContentView(R.layout.act_login_plan_meet_now);
        ButterKnife.bind(this);
        // The presenter gets this activity twice and keeps calling back through the LoginView
        // methods below.
        presenter = new LoginPresenter(this, this, false, null);
        presenter.onCreate();

        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(
                LoginMeetNowActivity.this);

        // Any callbacks posted to this handler are removed in onDestroy.
        handler = new Handler();

        rlLoginPlandContent.setVisibility(View.VISIBLE);
        ViewAnimationHelper.getInstance().fadeIn(rlLoginPlandContent);

        setupPolicyText();
        AnalyticsTracker2.getInstance().trackScreen("LOGIN_PAGE");
        AppConfigHelper.getInstance().trackEvent("LOGIN_PAGE");
    }

    @Override
    public void onPresenterAttached() {
    }

    @Override
    protected void onDestroy() {
        // The null checks are needed because onCreate can return early on a restore, leaving
        // presenter and handler unset.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (inactivityTimer != null) {
            // Cancelling here stops onFinish from relaunching the app after this activity is gone.
            inactivityTimer.cancel();
            inactivityTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
        // Re-enabled on every start, so after returning from a provider screen the user can tap
        // again.
        setLoginButtonsClickable(true);
        // Checked on each start, so the dialog keeps appearing for as long as the
        // HAS_SHOWN_FIRST_POLICY preference reads false.
        showFirstPolicyIfNeeded();
    }


    private void onResumeExtra() {
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        LOG.debug("onResume");
        super.onResume();
        onResumeExtra();
        // The screen is in the foreground again, so all idle bookkeeping resets and any running
        // countdown stops.
        stateSaved = false;
        loginStarted = false;
        inactivityTimer.cancel();
    }

    @Override
    protected void onPause() {
        // The timer is armed only for an idle pause. Tapping Google sets loginStarted, so no timer
        // starts. Pressing home from the plain screen leaves both flags false, so the app
        // relaunches after ten minutes unless the screen resumes first.
        if (!loginStarted) {
            if (!resultReturned) {
                inactivityTimer.start();
            }
        }
        resultReturned = false;
        super.onPause();
    }

    // 第一次的隐私弹窗
    public FirstPolicyDialog getFirstPolicyDialog() {
        // Created lazily and reused, with this activity set as its presenter.
        if (firstPolicyDialog == null) {
            firstPolicyDialog = new FirstPolicyDialog();
            firstPolicyDialog.setPresenter(this);
        }
        return firstPolicyDialog;
    }

    private void setupPolicyText() {
        String fullText =  ResourceUtils.getString(R.string.signup_privacy_des_an);
        String termsText = ResourceUtils.getString(R.string.terms_of_service);
        String privacyText = ResourceUtils.getString(R.string.privacy_policy);

        // indexOf gives each link's start offset. For "By signing up you agree to Terms of
        // Service…" the terms start at 27, and a 16-character title gives the span 27 to 43.
        int termsIndex = fullText.indexOf(termsText);
        int privacyIndex = fullText.indexOf(privacyText);

        SpannableStringBuilder spannedText = new SpannableStringBuilder(fullText);

        // Spans are added only when both titles are found; if either is missing, the whole text
        // stays plain with no links.
        if(termsIndex != -1 && privacyIndex != -1) {
            spannedText.setSpan(new TermsSpan(), termsIndex, termsIndex+termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new PrivacySpan(), privacyIndex, privacyIndex+privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight stops a tapped link from flashing a background colour.
        tvPolicy.setHighlightColor(Color.TRANSPARENT);
        tvPolicy.setText(spannedText);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void showFirstPolicyIfNeeded() {
        boolean hasShown = PreferenceStore.getDefaultInstance().getBoolean("HAS_SHOWN_FIRST_POLICY", false);
        if (!hasShown) {
            getFirstPolicyDialog().showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void showLoginOptions(List<String> list) {
        // Options arrive as codes: "fb" and "google" control their own buttons, and either "fbs"
        // or "sms" shows the phone button. For ["google"], only Google shows, with the
        // without-phone hint.
        mFacebookLoginBtn.setVisibility(list.contains("fb") ? View.VISIBLE : View.GONE);
        mGoogleLoginBtn.setVisibility(list.contains("google") ? View.VISIBLE : View.GONE);
        boolean acountKitVisible = list.contains("fbs") || list.contains("sms");
        mPhoneLoginBtn.setVisibility(acountKitVisible ? View.VISIBLE : View.GONE);

        mLoginBtnWrapper.setVisibility(View.VISIBLE);
        tvWithPhoneLogin.setVisibility(acountKitVisible ? View.VISIBLE : View.GONE);
        tvWithoutPhoneLogin.setVisibility(acountKitVisible ? View.GONE : View.VISIBLE);
        // 没有 Facebook 和 Google 登录入口时，两种提示文字都隐藏
        if (mFacebookLoginBtn.getVisibility() != View.VISIBLE
                && mGoogleLoginBtn.getVisibility() != View.VISIBLE) {
            tvWithPhoneLogin.setVisibility(View.GONE);
            tvWithoutPhoneLogin.setVisibility(View.GONE);
        }
    }

    public void onAccountkitBtnClicked(View v) {
        // Rapid repeat taps are dropped before any state changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // All three buttons are disabled and loginStarted is set before launching, so a second
        // provider can't start and the pause caused by the provider's screen won't arm the timer.
        setLoginButtonsClickable(false);
        loginStarted = true;
        presenter.startLoginProvider();
    }

    public void onFaceBookBtnClicked(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        setLoginButtonsClickable(false);
        loginStarted = true;
        presenter.startFacebookLogin();
    }

    public void onGoogleBtnClicked(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        setLoginButtonsClickable(false);
        loginStarted = true;
        presenter.startGoogleLogin();
    }

    @Override
    public void onLoginSucceeded() {
        loadingDialog.dismiss();
        // Set so the pause caused by the navigation and finish() below does not arm the timer.
        loginStarted = true;
        // The first missing permission decides the next screen, checked in order camera, audio,
        // location. If hasAllPermissions is false but all three single checks pass, home opens.
        if (!PermissionUtils.hasAllPermissions()) {
            if (!PermissionUtils.hasCameraPermission()) {
                ActivityNavigator.openActivity(LoginMeetNowActivity.this, PermissionCameraActivity.class);
            } else if (!PermissionUtils.hasAudioPermission()) {
                ActivityNavigator.openActivity(LoginMeetNowActivity.this, PermissionAudioActivity.class);
            } else if (!PermissionUtils.hasLocationPermission()) {
                ActivityNavigator.openActivity(LoginMeetNowActivity.this, PermissionLocationActivity.class);
            } else {
                ActivityNavigator.openHome(LoginMeetNowActivity.this);
            }
        } else {
            ActivityNavigator.openHome(LoginMeetNowActivity.this);
        }
        // Runs on every branch, so this screen never stays behind the next one.
        finish();
    }

    @Override
    public void onLoginFailed() {
        // Failure, cancel and error all end the same way: the spinner goes and the buttons work
        // again.
        loadingDialog.dismiss();
        setLoginButtonsClickable(true);
    }

    @Override
    public void onLoginCanceled() {
        loadingDialog.dismiss();
        setLoginButtonsClickable(true);
    }

    @Override
    public void onLoginError() {
        loadingDialog.dismiss();
        setLoginButtonsClickable(true);
    }

    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before the early returns below, so even an ignored result keeps the next onPause
        // from arming the timer.
        resultReturned = true;
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while the activity is finishing is dropped.
        if (isFinishing()) {
            return;
        }
        // A non-OK result only closes the spinner and never reaches the presenter. An OK result
        // shows the spinner while the presenter handles it.
        if (resultCode != Activity.RESULT_OK) {
            loadingDialog.dismiss();
            return;
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * All three buttons always change together, including any that showLoginOptions has hidden.
     */
    private void setLoginButtonsClickable(boolean clickable) {
        mPhoneLoginBtn.setClickable(clickable);
        mFacebookLoginBtn.setClickable(clickable);
        mGoogleLoginBtn.setClickable(clickable);
    }

    private Runnable showLoginBtnWrapper = new Runnable() {

        @Override
        public void run() {
            // This Runnable fades in the content; it checks for null because unbinding clears
            // rlLoginPlandContent.
            if (rlLoginPlandContent == null) {
                return;
            }
            rlLoginPlandContent.setVisibility(View.VISIBLE);
            ViewAnimationHelper.getInstance().fadeIn(rlLoginPlandContent);
        }
    };

    /**
     * Link span for the terms text. A tap clears the widget's background and opens the terms page
     * titled with the terms string, and the span draws underlined in the gray colour.
     */
    private class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("http://app.example/terms.html",
                    ResourceUtils.getString(R.string.terms_of_service));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.gray_7effffff));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same as TermsSpan, but opens the privacy page titled with the privacy string.
     */
    private class PrivacySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("http://app.example/privacy.html",
                    ResourceUtils.getString(R.string.privacy_policy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.gray_7effffff));
            ds.setUnderlineText(true);
        }
    }

    private void openWebPage(String url, String title) {
        // The intent is built with the application context but started from this activity, and
        // WebViewActivity reads the LOAD_URL and TITLE_TEXT extras.
        Intent intent = new Intent(CCApplication.getContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
