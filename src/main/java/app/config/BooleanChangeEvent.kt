/*
 * Posts a Boolean as a sticky EventBus event, so subscribers that register later still receive the
 * most recent value.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class BooleanChangeEvent(private val value: Boolean) {

    fun getValue(): Boolean = value

    companion object {
        @JvmStatic
        fun post(value: Boolean) {
            val event = BooleanChangeEvent(value)
            EventBus.getDefault().postSticky(event)
        }
    }
}
