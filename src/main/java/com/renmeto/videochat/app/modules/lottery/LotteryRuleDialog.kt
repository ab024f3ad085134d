/*
 * Shows the lottery rules together with the activity expiry time. The close and OK buttons both
 * just dismiss the dialog. Any countdown timer the dialog holds is cancelled when its view is
 * destroyed.
 */
package com.renmeto.videochat.app.modules.lottery

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogLotteryRuleBinding

class LotteryRuleDialog : BaseDialog() {

    /**
     * Internal so that LotteryRuleCountdownTimer can write into tvTime from outside this class.
     */
    internal lateinit var mBinding: DialogLotteryRuleBinding
    private var countdownTimer: CountDownTimer? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogLotteryRuleBinding.inflate(inflater)
        return mBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bindClickListeners()

        // Shows the activity expiry time
        mBinding.tvTime.text = ResourceUtils.getString(R.string.lottery_pay_time_text) + " " +
            (TimeUtils.formatDateTimeOrEmpty((LotteryHelper.configResponse?.activityExpire ?: 0L) * 1000))
    }

    /**
     * Called once from onViewCreated, after the binding has been inflated.
     */
    private fun DialogLotteryRuleBinding.bindClickListeners() {
        ivClose.setDebouncedClickListener(block = ::onCloseClick)
        tvOk.setDebouncedClickListener(block = ::onOkClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks from writing into a binding whose views no longer exist.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun getThemeResId(): Int = 2132017478
}
