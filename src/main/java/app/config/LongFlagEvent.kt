/*
 * Posts a Long paired with a Boolean flag as a non-sticky EventBus event; the private fields are
 * read only through getValue and isFlag.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class LongFlagEvent(private val value: Long, private val flag: Boolean) {

    fun getValue(): Long {
        return value
    }

    fun isFlag(): Boolean {
        return flag
    }

    companion object {
        fun post(value: Long, flag: Boolean) {
            val event = LongFlagEvent(value, flag)
            EventBus.getDefault().post(event)
        }
    }
}
