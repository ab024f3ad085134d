package com.renmeto.videochat.app.data.request

import com.renmeto.videochat.app.util.DeviceUtils
import com.renmeto.videochat.app.util.TimeUtils

import json.JsonField

/**
 * App信息
 */
class AppInfoRequest : BaseRequest() {
    @JsonField("device_id")
    var deviceId: String? = DeviceUtils.getDeviceId()
    @JsonField("app_id")
    var appId: Int? = 4
    @JsonField("app_version")
    var appVersion: String? = "2.61.0"
    @JsonField("bundle_id")
    var bundleId: String? = "com.renmeto.videochat"
    /**
     * Hour offset read when the request is constructed, so a reused instance keeps the earlier
     * zone.
     */
    @JsonField("timezone")
    var timezone: Int? = TimeUtils.getTimeZoneOffsetHours()
    @JsonField("phone_model_name")
    var phoneModelName: String? = DeviceUtils.getDeviceModelName()
}
