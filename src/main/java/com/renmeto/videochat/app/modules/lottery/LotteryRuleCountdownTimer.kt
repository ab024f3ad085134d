/*
 * Counts down in one-second ticks and writes the remaining time, after the pay-time label, into
 * the rule dialog's time text.
 */
package com.renmeto.videochat.app.modules.lottery

import android.os.CountDownTimer
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils

class LotteryRuleCountdownTimer(millis: Long, private val dialog: LotteryRuleDialog) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        dialog.mBinding.tvTime.text =
            ResourceUtils.getString(R.string.lottery_pay_time_text) + " " +
                TimeUtils.formatHhMmSs(millisUntilFinished)
    }

    /**
     * When it finishes, the label is followed by a plain 0 instead of a formatted time.
     */
    override fun onFinish() {
        dialog.mBinding.tvTime.text =
            ResourceUtils.getString(R.string.lottery_pay_time_text) + " 0"
    }
}
