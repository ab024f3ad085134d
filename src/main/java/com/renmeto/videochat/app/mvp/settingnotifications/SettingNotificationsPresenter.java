package com.renmeto.videochat.app.mvp.settingnotifications;

public interface SettingNotificationsPresenter {

    void onStart();

    void onStop();

    void onDestroy();

    void setSwitch(int type, boolean checked);

    void setRewardsReminder(boolean checked);
}
