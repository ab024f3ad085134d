/*
 * Request body carrying device and app identity. Every field is filled when the object is built:
 * the device id, timezone offset and model name come from utility calls, and the rest are fixed
 * defaults. Gson serializes them under snake_case keys.
 */
package com.renmeto.videochat.app.data.request

import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.TimeUtils

import com.google.gson.annotations.SerializedName

/**
 * App信息
 */
class AppInfoRequest : BaseRequest() {
    @SerializedName("device_id")
    var deviceId: String? = AppInfo.getDeviceId()
    @SerializedName("app_id")
    var appId: Int? = 4
    @SerializedName("app_version")
    var appVersion: String? = "2.61.0"
    @SerializedName("bundle_id")
    var bundleId: String? = "com.renmeto.videochat"
    @SerializedName("timezone")
    var timezone: Int? = TimeUtils.getTimeZoneOffsetHours()
    @SerializedName("phone_model_name")
    var phoneModelName: String? = AppInfo.getDeviceModelName()
}
