/*
 * Posts an empty, sticky ReloadEvent, so subscribers that register later still see it.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class ReloadEvent {
    companion object {
        @JvmStatic
        fun post() {
            val event = ReloadEvent()
            EventBus.getDefault().postSticky(event)
        }
    }
}
