/*
 * Holds one process-wide boolean switch, false until something sets isEnabled.
 */
package com.renmeto.videochat.app.util

object GlobalFlag {
    private var enabled = false

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
