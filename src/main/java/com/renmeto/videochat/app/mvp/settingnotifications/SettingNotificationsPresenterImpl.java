package com.renmeto.videochat.app.mvp.settingnotifications;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.renmeto.videochat.app.util.PreferenceStore;

/**
 * Keeps the notification switches of the current user in the preferences; on each start it shows
 * whether the system lets the app post notifications at all.
 */
public class SettingNotificationsPresenterImpl implements SettingNotificationsPresenter {
    private static final String KEY_SWITCH = "NOTIFICATION_SWITCH_";
    private static final String KEY_REWARDS_REMINDER = "NOTIFICATION_REWARDS_REMINDER";

    private Activity activity;
    private SettingNotificationsView view;

    public SettingNotificationsPresenterImpl(Activity activity, SettingNotificationsView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        if (view == null) {
            return;
        }
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            view.showPermissionDenied();
            return;
        }
        view.hidePermissionDenied();
        PreferenceStore store = PreferenceStore.getInstance();
        for (int type = 1; type <= 3; type++) {
            view.setSwitchChecked(type, store.getBooleanForCurrentUserWithDefault(KEY_SWITCH + type, true));
        }
        view.setRewardsReminderChecked(store.getBooleanForCurrentUserWithDefault(KEY_REWARDS_REMINDER, true));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        view = null;
        activity = null;
    }

    @Override
    public void setSwitch(int type, boolean checked) {
        PreferenceStore.getInstance().putBooleanForCurrentUser(KEY_SWITCH + type, checked);
    }

    @Override
    public void setRewardsReminder(boolean checked) {
        PreferenceStore.getInstance().putBooleanForCurrentUser(KEY_REWARDS_REMINDER, checked);
    }
}
