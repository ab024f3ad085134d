package com.renmeto.videochat.app.helper

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * The Shumei device-fingerprint service. Its SDK is not part of this build, so there is no
 * Shumei device id: the analytics field it fills (channel id) stays empty.
 */
object ShumeiHelper {
    private val logger = LoggerFactory.getLogger("ShumeiHelper")

    fun initialize(context: Context) {
        logger.debug("shumei fingerprint not available for {}", context.packageName)
    }

    fun getDeviceId(): String = ""
}
