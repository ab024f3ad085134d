/*
 * Wraps an OldUser and posts it non-sticky on the default EventBus, with post exposed to Java as a
 * static method; the companion object also holds a logger for the class.
 */
package app.config

import com.renmeto.videochat.app.data.OldUser
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OldUserEvent(
    val oldUser: OldUser
) {
    companion object {
        private val log: Logger = LoggerFactory.getLogger(OldUserEvent::class.java)

        @JvmStatic
        fun post(oldUser: OldUser) {
            val event = OldUserEvent(oldUser)
            EventBus.getDefault().post(event)
        }
    }
}
