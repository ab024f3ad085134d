package com.renmeto.videochat.app.helper

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * Shumei device-fingerprint SDK wrapper. The SDK is not part of this build (stand-in: no fingerprint
 * service), so no device id is ever issued and getDeviceId stays empty, as it is before the SDK
 * has answered.
 */
object ShumeiHelper {
    private val LOG = LoggerFactory.getLogger("ShumeiHelper")

    @Volatile
    private var deviceId: String = ""

    fun initialize(context: Context) {
        LOG.debug("initialize: no fingerprint SDK, device id stays empty")
    }

    fun getDeviceId(): String = deviceId
}
