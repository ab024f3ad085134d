/*
 * Looks up the settings activity's views in a root view, stores them in the activity's
 * package-visible fields, and wires the settings link to onGoSettingClick; unbind reverses all of
 * it. Each lookup throws an exception naming the field if the layout lacks the id or the view has
 * the wrong type. The clicked view is kept so that unbind can detach its listener. A second unbind
 * call is rejected.
 */
package com.renmeto.videochat.app.mvp.settingnotifications;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingNotificationsActivity_ViewBinding implements Unbinder {

    private SettingNotificationsActivity target;

    private View viewClickSource;

    public SettingNotificationsActivity_ViewBinding(SettingNotificationsActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_setting_title, "field 'mTitleView'", CustomTitleView.class);
        target.mSbNormalChatSetting = Utils.findRequiredViewAsType(source, R.id.sb_normal_chat_setting, "field 'mSbNormalChatSetting'", SwitchButton.class);
        target.mSbGreetingsSetting = Utils.findRequiredViewAsType(source, R.id.sb_greetings_setting, "field 'mSbGreetingsSetting'", SwitchButton.class);
        target.mSbNewMatchesSetting = Utils.findRequiredViewAsType(source, R.id.sb_new_matches_setting, "field 'mSbNewMatchesSetting'", SwitchButton.class);
        target.mSbRewardsReminderSetting = Utils.findRequiredViewAsType(source, R.id.sb_rewards_reminder_setting, "field 'mSbRewardsReminderSetting'", SwitchButton.class);
        // One view serves as both the mGoSettingView field and the click source, so it is fetched
        // without a type cast.
        View view = Utils.findRequiredView(source, R.id.tv_go_settings, "field 'mGoSettingView' and method 'onGoSettingClick'");
        target.mGoSettingView = view;
        viewClickSource = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it has re-enabled
        // itself after a previous click. This is in addition to the ClickUtils check inside
        // onGoSettingClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoSettingClick(view);
            }
        });
        target.mGoSettingWrapperView = Utils.findRequiredView(source, R.id.ll_tv_go_settings, "field 'mGoSettingWrapperView'");
    }

    @Override
    public void unbind() {
        SettingNotificationsActivity target = this.target;
        // Because target is cleared first, a repeated unbind fails here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSbNormalChatSetting = null;
        target.mSbGreetingsSetting = null;
        target.mSbNewMatchesSetting = null;
        target.mSbRewardsReminderSetting = null;
        target.mGoSettingView = null;
        target.mGoSettingWrapperView = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the activity reachable through it.
        viewClickSource.setOnClickListener(null);
        viewClickSource = null;
    }

}
