/*
 * Posts an empty, non-sticky ResetEvent on the default EventBus.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class ResetEvent {
    companion object {
        fun post() {
            val event = ResetEvent()
            EventBus.getDefault().post(event)
        }
    }
}
