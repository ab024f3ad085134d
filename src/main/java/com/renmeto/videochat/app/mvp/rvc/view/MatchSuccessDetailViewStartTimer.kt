/*
 * Runs a MatchSuccessDetailView's exit countdown in 100 ms ticks. Each tick fills pbExitPc by
 * elapsed fraction and shows the seconds left. Finishing slides the bar and count out and the exit
 * icon in.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.os.CountDownTimer
import ui.animation.LayoutAnimator

class MatchSuccessDetailViewStartTimer(private val totalTime: Long, private val view: MatchSuccessDetailView) : CountDownTimer(totalTime, 100L) {
    override fun onFinish() {
        if (view.viewBinding.tvExitPcCount == null) {
            return
        }
        LayoutAnimator
                .getInstance()
                .slideOutViewsDefault(0, 0, view.viewBinding.pbExitPc)
        LayoutAnimator
                .getInstance()
                .slideOutViewsDefault(0, 0, view.viewBinding.tvExitPcCount)
        LayoutAnimator
                .getInstance()
                .slideInViewsDefault(0, 0, view.viewBinding.ivExitPc)
    }

    override fun onTick(millisUntilFinished: Long) {
        //更新timer的ui变化
        if (view.viewBinding.tvExitPcCount == null) {
            return
        }
        // With totalTime 5000 and 3200 left, progress is 1800 / 5000 = 0.36.
        var progress = (totalTime - millisUntilFinished).toFloat() / totalTime
        view.viewBinding.pbExitPc.setProgress(progress)

        // Whole seconds plus one: 3200 ms shows 4, and 999 ms shows 1.
        var ss = (millisUntilFinished / 1000 + 1).toFloat()
        if (ss < 1f) ss = 1f
        view.viewBinding.tvExitPcCount.text = "${ss.toInt()}"
        view.logger.debug("timer of end video chat :{}", view.viewBinding.tvExitPcCount.text)
    }
}
