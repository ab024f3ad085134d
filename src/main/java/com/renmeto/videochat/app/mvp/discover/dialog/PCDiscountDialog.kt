/*
 * Shows a time-limited call-discount coupon with a live countdown to its expiry. Callers chain
 * setTicket and setFinishCallback before showing it. onViewCreated then fills in the discount and
 * description and starts a one-second CountDownTimer. Expiry runs the finish callback and
 * dismisses, while the close icon and a background tap dismiss without running it; all of these go
 * through cancelAndDismiss, which stops the timer.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogPcDiscountBinding

class PCDiscountDialog : BaseManagedDialog() {

    /**
     * Assigned in createBinding, which has to run before onViewCreated touches it.
     */
    private lateinit var mBinding: DialogPcDiscountBinding

    private var finishCallback: (() -> Unit)? = null
    private var countdownTimer: CountDownTimer? = null

    private var ticket: PcCouponTicket? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogPcDiscountBinding.inflate(inflater)
        return mBinding
    }

    override fun showDialog(fm: FragmentManager?) {
        super.showDialog(fm)
    }

    fun setFinishCallback(finishCallback: (() -> Unit)?): PCDiscountDialog {
        this.finishCallback = finishCallback
        return this
    }

    /**
     * Clearing the field lets a later startCountdown build a fresh timer instead of restarting the
     * old one.
     */
    fun cancelAndDismiss() {
        countdownTimer?.cancel()
        countdownTimer = null
        dismiss()
    }

    fun setTicket(ticket: PcCouponTicket?): PCDiscountDialog {
        this.ticket = ticket
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.FullscreenPushOverlayAnimation
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticket?.let {
            // A discount of 20 shows as "-20%".
            mBinding.tvDiscount.text = "-" + it.extras.discount + "%"
            mBinding.tvDesc.text = it.extras.desc
            // expireAt is in seconds and server time in milliseconds: an expireAt 90 seconds past
            // server time gives 90000 ms. A past expiry gives a non-positive duration, so the
            // timer finishes at once, running the callback and dismissing.
            val duration = it.expireAt * 1000L - TimeUtils.getServerTimeMillis()
            startCountdown(duration)
        }

        mBinding.ivCloseBtn.setDebouncedClickListener {
            onCloseClick(it)
        }
        mBinding.ivBg.setDebouncedClickListener {
            onBackgroundClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        cancelAndDismiss()
    }

    private fun onBackgroundClick(v: View) {
        cancelAndDismiss()
    }

    private fun startCountdown(duration: Long) {
        // cancel() returns Unit, so the run block builds a timer only when none exists; an
        // existing timer is cancelled and then restarted with its original duration.
        countdownTimer?.cancel() ?: run {
            countdownTimer = object : CountDownTimer(duration, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvCountdown?.text = "${ResourceHelper.getString(R.string.special_price_duration)}\n${TimeUtils.formatHhMmSs(millisUntilFinished)}"
                }

                override fun onFinish() {
                    // Runs before the final text and dismiss, so the callback fires while the
                    // dialog is still showing.
                    finishCallback?.invoke()
                    mBinding.tvCountdown?.text = "${ResourceHelper.getString(R.string.special_price_duration)}\n00:00:00"
                    cancelAndDismiss()
                }
            }
        }
        countdownTimer?.start()
    }
}
