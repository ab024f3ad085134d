package app.events

import androidx.annotation.MainThread

/**
 * Single abstract method, so a lambda can serve as the listener.
 */
internal fun interface AppEventListener {

    /**
     * Gets events which happened in SDK. The callback is invoked from [androidx.annotation.MainThread]
     *
     * @param appEvent [AppEvent]
     */
    @MainThread
    fun onEvent(appEvent: AppEvent)
}
