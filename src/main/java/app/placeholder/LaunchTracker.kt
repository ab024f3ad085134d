package app.placeholder

import android.os.SystemClock

/**
 * Marks the start of an app launch. CCApplication resets it at the end of onCreate, so the launch
 * is measured from there.
 */
object LaunchTracker {

    @Volatile
    var launchStartTime = 0L
        private set

    fun reset() {
        launchStartTime = SystemClock.elapsedRealtime()
    }
}
