package com.renmeto.videochat.app.mvp.settingnotifications;

/**
 * View of the notification settings: four switches, turned off while notifications are denied.
 * Switch types: 1 normal chat, 2 greetings, 3 new matches.
 */
public interface SettingNotificationsView {

    void showPermissionDenied();

    void hidePermissionDenied();

    void setRewardsReminderChecked(boolean checked);

    void setSwitchChecked(int type, boolean checked);
}
