/*
 * Counts down from millisInFuture in one-second ticks while holding a Rvc2PcGuideView, and both
 * its tick and finish callbacks throw NullPointerException.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.os.CountDownTimer

class StartCountdownTimer (millisInFuture: Long, private val view: Rvc2PcGuideView) : CountDownTimer(millisInFuture, 1000){
    override fun onTick(millisUntilFinished: Long) {
        throw NullPointerException()
    }

    override fun onFinish() {
        throw NullPointerException()
    }
}
