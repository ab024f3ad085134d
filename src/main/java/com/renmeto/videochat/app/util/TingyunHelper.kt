/*
 * Wraps the NBSAppAgent monitoring agent. init configures and starts it on the application context
 * and then logs its device id. updateUserId tags later data with the user's id, converted to a
 * string.
 */
package com.renmeto.videochat.app.util

import android.content.Context

import com.networkbench.agent.impl.NBSAppAgent

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object TingyunHelper {

    private val logger: Logger = LoggerFactory.getLogger("TingyunUtils")

    private const val licenseKey = "YOUR_TINGYUN_LICENSE_KEY"

    fun init(context: Context) {
        NBSAppAgent.setLicenseKey(licenseKey).setRedirectHost("wkrt.tingyun.com")
            .setStartOption(7).start(context.applicationContext)
        // 输出调试log，发布时务必关闭。
        NBSAppAgent.setLogEnable(false)
        logger.debug("init ${NBSAppAgent.getTingyunDeviceId()}")
    }

    fun updateUserId(userId: Long) {
        NBSAppAgent.setUserIdentifier("$userId")
        logger.debug("update ")
    }
}
