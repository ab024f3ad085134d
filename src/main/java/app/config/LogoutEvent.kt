/*
 * Posts an empty, non-sticky LogoutEvent; @JvmStatic lets Java call post as a static method.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class LogoutEvent {
    companion object {
        @JvmStatic
        fun post() {
            val event = LogoutEvent()
            EventBus.getDefault().post(event)
        }
    }
}
