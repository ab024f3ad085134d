/*
 * A video chat settings screen with two switches. Turning auto-accept off opens a confirmation
 * dialog whose buttons either re-check the switch (RestoreAutoAcceptAction) or call
 * setAutoAccept(false) (DisableAutoAcceptAction), while turning it on saves at once. setAutoAccept
 * depends on a config copy fetched in onCreate and held in configInfo, and puts the switch back
 * when that copy is missing or the save fails. The blur switch shows the inverse of a per-user
 * stored flag: checked means blur off, and setBlurEnabled stores the opposite of the switch state
 * and reports changes.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.AutoAcceptHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.databinding.ActRenmetoVideoChatSettingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import callback.FetchCallback;
import callback.ResultCallback;

@NBSInstrumented
public class VideoChatSettingActivity extends BaseTwoPInviteActivity {

    /**
     * Package-private so RestoreAutoAcceptAction, in the same package, can reach autoAcceptSwitch.
     */
    ActRenmetoVideoChatSettingBinding binding;

    /**
     * The latest auto-accept config. The fetch in onCreate sets it, and each successful save
     * replaces it.
     */
    private AppConfigInformation configInfo;

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoChatSettingActivity.class);
        // Only a context that is not an Activity gets NEW_TASK. The transition is applied after
        // the start, and only from an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.act_bottom_in,
                    R.anim.act_partial_slide_out);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView((binding = ActRenmetoVideoChatSettingBinding
                .inflate(getLayoutInflater())).getRoot());
        applyDefaultInsetsTo(binding.titleView);

        binding.titleView.setOnNavigationListener(
                new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
                    @Override public void onLeftClick() {
                        finish();
                    }
                });

        // Turning the switch off asks first. The switch already shows off while the dialog is
        // open, and the dialog's buttons then either restore it or commit the change.
        binding.autoAcceptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                BaseCommonDialog.Builder b = new BaseCommonDialog.Builder();
                b.setTitle(ResourceUtils.getString(R.string.do_you_want_to_turn_off_auto_accept))
                        .setPositiveButton(ResourceUtils.getString(R.string.keep_it_on),
                                new RestoreAutoAcceptAction(this))
                        .setNegativeButton(ResourceUtils.getString(R.string.turn_off), new DisableAutoAcceptAction(this))
                        .setDismissible(false)
                        .build();
                BaseCommonDialog dialog = new BaseCommonDialog(b);
                // With back press ignored and setDismissible(false), the two buttons are the ways
                // out of the dialog.
                dialog.setBackPressIgnored(true);
                dialog.showDialog(getSupportFragmentManager());
            } else {
                setAutoAccept(true);
            }
        });

        // The switch shows the inverse of the stored blur flag, so its state is inverted again
        // before storing: checked stores false.
        binding.blurSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setBlurEnabled(!isChecked));

        loadAutoAcceptConfig();
        // This runs after the blur listener is attached. If setChecked here changes the switch,
        // setBlurEnabled receives the loaded value and writes it back to the store.
        loadBlurSetting();

        // This copy feeds setAutoAccept. Until it arrives, or if the fetch fails, configInfo is
        // null and auto-accept changes are undone on the switch.
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override public void onFetched(AppConfigInformation information) {
                configInfo = information;
            }

            @Override public void onError(String error) {
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onPause() {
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
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public void setAutoAccept(boolean isChecked) {
        // The field is read once into a local, so the null check and the save use the same copy.
        AppConfigInformation configInfo = this.configInfo;
        if (configInfo == null) {
            // Without config nothing can be saved, so the switch is reverted. For example, a
            // request for true leaves the switch showing unchecked.
            binding.autoAcceptSwitch.setCheckedNoEvent(!isChecked);
            return;
        }
        // On success the returned config replaces the stored copy, so the next change starts from
        // the saved state. On error the switch is reverted the same way as in the null case.
        AutoAcceptHelper.INSTANCE.setAutoAccept(isChecked, configInfo, new ResultCallback<AppConfigInformation>() {
            @Override public void onFinished(AppConfigInformation info) {
                VideoChatSettingActivity.this.configInfo = info;
            }

            @Override public void onError(String errMsg) {
                binding.autoAcceptSwitch.setCheckedNoEvent(!isChecked);
            }
        });
    }

    private void loadAutoAcceptConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {

            @Override public void onFetched(AppConfigInformation appConfigInformation) {
                // This fetch is separate from the one that fills configInfo and only sets row
                // visibility and the initial switch state, through setCheckedNoEvent rather than
                // the setChecked used for blur.
                binding.autoAcceptRow.setVisibility(
                        appConfigInformation.isShowAutoAccept() ? View.VISIBLE : View.GONE);
                binding.autoAcceptSwitch.setCheckedNoEvent(
                        appConfigInformation.isAutoAccept());
            }

            // If the fetch fails, the row and switch stay as they were laid out.
            @Override public void onError(String error) {
            }
        });
    }

    private void loadBlurSetting() {
        // The stored flag is kept per user, keyed by the current uid, and when it is unset the
        // remote config value is the default.
        long uid = CurrentUserHelper.getInstance().getCurrentUid();
        boolean remoteConfig = RemoteConfigHelper.getInstance().isMatchVideoBlur();

        Boolean blurSettings = PreferenceStore.getDefaultInstance()
                .getUserBooleanWithDefault(uid, "MATCH_VIDEO_BLUR_OPEN_", remoteConfig);

        // The switch shows the inverse of the flag: a stored true, meaning blur on, leaves it
        // unchecked.
        binding.blurSwitch.setChecked(!blurSettings);
    }

    public void setBlurEnabled(boolean isChecked) {
        long uid = CurrentUserHelper.getInstance().getCurrentUid();

        // The old value is read before it is overwritten so the report below fires only on a real
        // change. For example, a stored true followed by a new false reports
        // close_match_auto_blur.
        Boolean blurSettings =
                PreferenceStore.getDefaultInstance().getUserBoolean(uid, "MATCH_VIDEO_BLUR_OPEN_");
        PreferenceStore.getDefaultInstance()
                .putUserBoolean(uid, "MATCH_VIDEO_BLUR_OPEN_", isChecked);

        if (blurSettings != isChecked) {
            AnalyticsTracker2.create("SETTING_CLOSE_MATCH_AUTO_BLUR_CLICK")
                    .addParam("click",
                            isChecked ? "keep_match_auto_blur" : "close_match_auto_blur")
                    .report();
        }

    }
}
