/*
 * Posts a reason String as a non-sticky event on the default EventBus.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class ReasonEvent(private val reason: String) {
    companion object {
        fun post(reason: String) {
            val event = ReasonEvent(reason)
            EventBus.getDefault().post(event)
        }
    }
}
