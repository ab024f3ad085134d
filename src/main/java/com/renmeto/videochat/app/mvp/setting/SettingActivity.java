/*
 * This is the main settings screen and the view half of SettingPresenter. The presenter is built
 * in onCreate, driven through onStart, onStop and onDestroy, and calls back into setLogoutEnabled,
 * onTimeTick and onConfigLoaded. onCreate wires each row to a handler, and most handlers first
 * drop repeated taps with ClickUtils.isClickDouble, then navigate through ActivityNavigator or
 * open a web page. onConfigLoaded sets up the rate-us and help-center rows and stores the URL that
 * openHelpCenter needs, so help center stays inert until the config arrives. Logout goes through a
 * confirmation dialog whose confirm button calls presenter.logout.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.SupportChatHelper;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.databinding.ActRenmetoSettingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import d2.DebugConfig;
import app.analytics.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import v2.SettingPresenter;
import v2.SettingView;

@NBSInstrumented
public class SettingActivity extends BaseTwoPInviteActivity implements SettingView {

    private ActRenmetoSettingBinding binding;
    /**
     * Created in onCreate and set to null in onDestroy. onStart, onStop and the logout dialog use
     * it in between without checking for null.
     */
    private SettingPresenter presenter;
    /**
     * Null until onConfigLoaded sets it, and openHelpCenter ignores taps while it is null or
     * empty.
     */
    private String helpCenterUrl;
    /**
     * Becomes true the first time the rate-us row is shown, so RATE_US_SHOW is reported once per
     * activity instance even if the config loads again.
     */
    private boolean rateUsShown;

    public static void launch(Context context) {
        // A null context launches nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        // From an Activity the new screen slides in from the bottom while the caller partly slides
        // out. Otherwise NEW_TASK is set because there is no task to join.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.act_bottom_in,
                    R.anim.act_partial_slide_out);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(
                (binding = ActRenmetoSettingBinding.inflate(getLayoutInflater())).getRoot());
        applyDefaultInsetsTo(binding.titleView);

        // The presenter has to exist before onStart runs, because onStart calls presenter.onStart
        // with no null check.
        presenter = new SettingPresenter(this, this);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(
                new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
                    @Override public void onLeftClick() {
                        finish();
                    }
                });

        // The ads row is hidden unconditionally, and no code in this class makes it visible again.
        binding.adsEntry.setVisibility(View.GONE);

        // Each row listener wraps its handler in the instrumentation enter/exit calls, and the
        // handlers themselves decide whether to ignore a repeated tap.
        binding.privacyButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openPrivacy();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.termsButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openTerms();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.checkStatusButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            checkStatus();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.feedbackButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openFeedback();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.aboutUsButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openAboutUs();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.shareButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            shareApp();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.rateUsButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            rateUs();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.msgNotificationButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openMsgNotification();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.logoutButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onLogoutClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.helpCenterButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openHelpCenter();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Video chat settings opens directly, with no double-tap check.
        binding.videoChatSettingsButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            ActivityNavigator.openVideoChatSettings(this);
            NBSActionInstrumentation.onClickEventExit();
        });
        setupDebugEntry();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void setupDebugEntry() {
        View test = findView(R.id.test);
        // The test row is shown with a launcher for DebugTestActivity only when
        // DebugConfig.debugEnabled is true, and is hidden otherwise.
        if (DebugConfig.debugEnabled) {
            test.setVisibility(View.VISIBLE);
            test.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                startActivity(new Intent(this, DebugTestActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            });
        } else {
            test.setVisibility(View.GONE);
        }
    }

    public void openFeedback() {
        // A repeated tap returns early. This row opens the about screen.
        if (ClickUtils.isClickDouble()) {
            return;
        }
        ActivityNavigator.openAboutRenmeto(this);
    }

    public void openTerms() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // The terms page opens in an in-app web view titled with the localized terms-of-service
        // string.
        ActivityNavigator.openWebView(this, "https://app.example/terms.html",
                ResourceUtils.getString(R.string.terms_of_service));
    }

    public void openAboutUs() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // This row opens the block list screen.
        ActivityNavigator.openBlackList(this);
    }

    public void checkStatus() {
        // Only runs the click check; no action is attached.
        if (ClickUtils.isClickDouble()) {
            return;
        }
    }

    public void openHelpCenter() {
        // A repeated tap or a missing URL both do nothing. The URL stays empty until
        // onConfigLoaded supplies it.
        if (ClickUtils.isClickDouble() || TextUtils.isEmpty(helpCenterUrl)) {
            return;
        }
        // The event is logged for every accepted tap, whichever destination follows.
        EventTracker.logEventNoParams("HELP_CENTER");
        // Remote config decides between the in-app support messages screen and handling
        // helpCenterUrl as a deep link.
        if (RemoteConfigHelper.getInstance().isZendeskHelpCenterEnabled()) {
            SupportChatHelper.getInstance().showMessages(this);
        } else {
            handleDeepLink(helpCenterUrl);
        }
        // Storing false under the same key that onConfigLoaded reads keeps the dot hidden on later
        // config loads, and the dot is also hidden right away.
        PreferenceStore.getDefaultInstance().putBoolean("IS_FIRST_SHOW_HELP_CENTER_IN_SETTING",
                false);
        binding.helpCenterDot.setVisibility(View.GONE);
    }

    public void onLogoutClicked() {
        // The repeated-tap check lives inside showLogoutDialog, not here.
        showLogoutDialog();
    }

    public void openMsgNotification() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // Opens the message notification settings screen after the repeated-tap check.
        ActivityNavigator.startActivityByClass(this, MsgNotificationActivity.class);
    }

    public void openPrivacy() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // The privacy policy opens in an in-app web view titled with the localized privacy-policy
        // string.
        ActivityNavigator.openWebView(this, "https://app.example/privacy.html",
                ResourceUtils.getString(R.string.title_privacy_policy));
    }

    public void rateUs() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // Only logs an event. No store page or prompt is opened here.
        EventTracker.logEvent("rate_us ");
    }

    private void showLogoutDialog() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        // Confirm calls presenter.logout. The cancel callback does nothing of its own beyond
        // returning null.
        BaseCommonDialog.Builder b = new BaseCommonDialog.Builder();
        b.setSubTitle(getString(R.string.setting_log_out_title))
                .setFooter(getString(R.string.setting_log_out_subtitle))
                .setPositiveButton(getString(R.string.confirm), new Function0<Unit>() {
                    @Override public Unit invoke() {
                        presenter.logout();
                        return null;
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new Function0<Unit>() {
                    @Override public Unit invoke() {
                        return null;
                    }
                })
                .setDismissible(false)
                .build();
        // The dialog is shown through this activity's support fragment manager.
        new BaseCommonDialog(b).showDialog(getSupportFragmentManager());
    }

    public void shareApp() {
        // The share row opens the security settings screen.
        ActivityNavigator.openSecuritySettings(this);
    }

    @Override protected void onDestroy() {
        // The presenter is torn down and released before super.onDestroy, and from then on the
        // field is null.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the screen is in the foreground.
        binding.bannerView.pause();
        super.onPause();
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        binding.bannerView.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter's start and stop follow the activity's visible period, and stop is called
        // before super.onStop.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    @Override public void setLogoutEnabled(boolean enabled) {
        // Visibility is the inverse of the flag: true hides the logout row and false shows it.
        ViewUtils.setVisibleOrGone(binding.logoutButton, !enabled);
    }

    /**
     * Time ticks from the presenter are ignored on this screen.
     */
    @Override public void onTimeTick(long timeLeft) {
    }

    @Override public void onConfigLoaded(String helpCenterUrl, boolean rateUsDisable) {
        // The rate-us row shows only when the config does not disable it and the user is not
        // banned. For example, rateUsDisable false with no ban gives VISIBLE, and if either
        // condition fails the row is GONE.
        if (!rateUsDisable && !BanManager.Companion.getInstance().isBanned()) {
            binding.rateUsButton.setVisibility(View.VISIBLE);

            // The report fires only the first time this instance shows the row, even if the config
            // arrives more than once.
            if (!rateUsShown) {
                AnalyticsTracker2.create("RATE_US_SHOW").report();
            }

            rateUsShown = true;
        } else {
            binding.rateUsButton.setVisibility(View.GONE);
        }

        // The URL is stored even when it is empty, which keeps openHelpCenter inert.
        this.helpCenterUrl = helpCenterUrl;

        // A missing key counts as true, so the dot shows until openHelpCenter writes false.
        boolean isFirstShowHelpCenter = PreferenceStore.getDefaultInstance()
                .getBooleanWithDefault("IS_FIRST_SHOW_HELP_CENTER_IN_SETTING", true);
        binding.helpCenterDot.setVisibility(isFirstShowHelpCenter ? View.VISIBLE : View.GONE);

        // The row itself is hidden when there is no URL, so the dot can be made visible inside a
        // hidden row.
        binding.helpCenterButton.setVisibility(
                TextUtils.isEmpty(helpCenterUrl) ? View.GONE : View.VISIBLE);
    }
}
