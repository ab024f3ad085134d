package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.NotificationsSetting;

import d.j.d.y.c_2;

import java.util.List;

/**
 * The list is returned by reference and may be null.
 */
public class NotificationsSettingListResponse {
    @c_2("settings")
    List<NotificationsSetting> mSettingListResponse;

    public List<NotificationsSetting> getNotificationsSettingList() {
        return mSettingListResponse;
    }
}
