/*
 * Wraps the settings array as a list of NotificationsSetting. It does not extend BaseResponse, and
 * the list is null, not empty, when the key is missing.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.NotificationsSetting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsSettingListResponse {
    @SerializedName("settings")
    List<NotificationsSetting> mSettingListResponse;

    public List<NotificationsSetting> getNotificationsSettingList() {
        return mSettingListResponse;
    }
}
