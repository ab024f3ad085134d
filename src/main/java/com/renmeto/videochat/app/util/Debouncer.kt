/*
 * Runs only the most recent action handed in: each call cancels the pending runnable and posts the
 * new one on the main looper after delayMillis.
 */
package com.renmeto.videochat.app.util

import android.os.Handler
import android.os.Looper

class Debouncer(private val delayMillis: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingTask: Runnable? = null

    fun debounce(action: () -> Unit) {
        pendingTask?.let { handler.removeCallbacks(it) }
        pendingTask = Runnable { action() }.also {
            handler.postDelayed(it, delayMillis)
        }
    }
}
