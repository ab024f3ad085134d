package charge

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the charge listeners the screens register (PaymentPresenter adds its own on create and
 * removes it on destroy).
 */
class ListenerRegistry private constructor() {
    private val listeners = CopyOnWriteArrayList<ChargeListener>()

    fun addListener(listener: ChargeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ChargeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = ListenerRegistry()

        @JvmStatic
        fun getInstance(): ListenerRegistry = instance
    }
}
