/*
 * Holds a process-wide on/off flag. isActive is also true while MatchStageHelper's instance is
 * active.
 */
package com.renmeto.videochat.app.util

import app.backpack.ticket.BackpackTicketManager
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper

object ToggleGate {
    private var enabled = false
    fun isEnabled() = enabled

    fun isActive() = MatchStageHelper.getInstance().isActive || enabled

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
        // Disabling refetches the backpack only while a pcCoupon is present.
        if (BackpackTicketManager.pcCoupon != null) {
            BackpackTicketManager.fetchBackpack(1)
        }
    }
}
