/*
 * Sends a String count non-sticky, so only subscribers already registered on the EventBus receive
 * it.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class CountEvent(val count: String) {
    companion object {
        fun post(count: String) {
            val event = CountEvent(count)
            EventBus.getDefault().post(event)
        }
    }
}
