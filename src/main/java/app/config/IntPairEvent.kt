/*
 * Posts two Ints as a non-sticky EventBus event; because the fields are private, subscribers read
 * them back through getFirst and getSecond.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class IntPairEvent(private val first: Int, private val
second: Int) {

    fun getSecond(): Int {
        return second
    }

    fun getFirst(): Int {
        return first
    }

    companion object {
        fun post(first: Int, second: Int) {
            val event = IntPairEvent(first, second)
            EventBus.getDefault().post(event)
        }
    }
}
