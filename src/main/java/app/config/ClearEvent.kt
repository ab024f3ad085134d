/*
 * Posts an empty, non-sticky ClearEvent to the default EventBus as a signal.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class ClearEvent {
    companion object {
        fun post() {
            val event = ClearEvent()
            EventBus.getDefault().post(event)
        }
    }
}
