/*
 * Shows a one-click purchase prompt for a store product that closes itself when a countdown ends.
 * Callers chain configure and setOnToBuy before showing. While the dialog is shown, IdleTimer is
 * paused, and every dismissal reschedules it. The close and buy clicks log an event with the room
 * type; buy also passes the product to the callback. Ending the countdown closes the dialog
 * without logging.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.roomchat.IdleTimer
import com.renmeto.videochat.databinding.DialogGemOutBinding
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener

class GemOutDialog : BaseDialog() {

    private lateinit var mBinding: DialogGemOutBinding

    // attach data
    private var product: GetStoreItemResponse? = null
    private var onToBuy: ((GetStoreItemResponse?) -> Unit)? = null
    /**
     * This default of 15 seconds is used only if configure is not called.
     */
    private var countdownSeconds: Long = 15L
    private var roomType: String = ""

    // countdown start flag
    private var countdownStarted: Boolean = false

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogGemOutBinding.inflate(inflater)
        return mBinding
    }

    // configure countdown & reporting before show
    fun configure(seconds: Long, product: GetStoreItemResponse, roomType: String): GemOutDialog {
        this.countdownSeconds = seconds
        this.roomType = roomType
        this.product = product
        return this
    }

    fun setOnToBuy(onToBuy: (GetStoreItemResponse?) -> Unit): GemOutDialog {
        this.onToBuy = onToBuy
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides and notifies, then cancels any pending work, so nothing runs while the prompt is
        // up; onDismiss reschedules it.
        IdleTimer.getInstance().hideAndNotify()
        IdleTimer.getInstance().cancelPending()
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogBottomEnterAnimation
        setDismissOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way out, whether by close, buy or the end of the countdown, so auto-hide
        // always resumes.
        IdleTimer.getInstance().scheduleAutoHide()
    }

    private fun setupViews() {
        mBinding.ivClose.setDebouncedClickListener { onCloseClick() }
        mBinding.tvToBug.setDebouncedClickListener { onGetCoinsClick() }

        // Setup countdown callback
        mBinding.countdown.setCountdownListener(object : CountdownWidget.CountdownListener {
            override fun onTick(secondsLeft: Long) {
                mBinding.tvCountdown?.text = secondsLeft.toString()
            }

            override fun onCountdownFinished() {
                // The flag is reset before dismiss, so a later start is not blocked.
                countdownStarted = false
                dismiss()
            }
        })

        // Start countdown
        startCountdown()

        // Bind product ui
        product?.let {
            mBinding.tvAmount.text = it.gemcount.toString()
            mBinding.tvToBug.text = it.storePrice.toString()
        }
    }

    private fun onCloseClick() {
        EventTracker.logEventWithTwoParamsAgain(
            "ONE_CLICK_PURCHASE_POPUP",
            "click",
            "close",
            "room_type",
            roomType
        )
        dismiss()
    }

    private fun onGetCoinsClick() {
        EventTracker.logEventWithTwoParamsAgain(
            "ONE_CLICK_PURCHASE_POPUP",
            "click",
            "get_coins",
            "room_type",
            roomType
        )
        // The callback runs before dismiss and gets the product, which may be null if configure
        // was never called.
        onToBuy?.invoke(product)
        dismiss()
    }

    private fun startCountdown() {
        if (countdownStarted) return
        mBinding.countdown?.let {
            it.startCountdown(countdownSeconds)
            // The flag is set only after a countdown view actually started.
            countdownStarted = true
        }
    }

    fun stopCountdown() {
        // This is public and may be called before the view exists; the check avoids reading the
        // lateinit binding before it is set.
        if (::mBinding.isInitialized) {
            mBinding.countdown?.cancelAnimation()
            countdownStarted = false
        }
    }
}
