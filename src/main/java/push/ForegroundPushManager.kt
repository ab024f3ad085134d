package push

import org.slf4j.LoggerFactory

/**
 * Takes the pushes that arrive while a screen of the app is visible (AppFirebaseMessagingService,
 * type 97): those post no system notification.
 */
class ForegroundPushManager private constructor() {

    fun handleForegroundPush() {
        LOG.debug("handleForegroundPush: app is visible, no notification posted")
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ForegroundPushManager")

        val instance: ForegroundPushManager by lazy { ForegroundPushManager() }
    }
}
