/*
 * Fills a dialog layout with a banner carousel, a title, a countdown, a close button and a list of
 * description text and buttons, all from one BasicDeploymentDialogMessage. show() reads the
 * message once and makes each part visible only when its data is present. The countdown and the
 * close button both end in the listener's onClose. hide() must follow show() to cancel the timer
 * and stop the carousel; otherwise the timer keeps ticking and can call onClose later.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.databinding.DialogDeploymentBannerLayoutBinding
import com.youth.banner.indicator.CircleIndicator
import app.analytics.isVisible
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

/**
 * 横幅类型弹窗样式
 */
class BannerContentStyle(
    private val activity: FragmentActivity,
    private val container: ViewGroup,
    private val data: BasicDeploymentDialogMessage,
    private val listener: DialogActionListener?
) : ContentStyle {

    /**
     * Bound lazily to the container passed in, so the container must already hold this layout's
     * views when show() or hide() first touches binding.
     */
    val binding by lazy { DialogDeploymentBannerLayoutBinding.bind(container) }

    /**
     * Set only by startCountdown and cleared by hide(); null means no countdown is running.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun onCloseClick(view: View) {
        listener?.onClose()
    }

    /**
     * True when there is description text or at least one button. For example, empty text with a
     * null button list gives false, so the list stays hidden.
     */
    private fun hasContent(): Boolean {
        val noText = data.descText.isNullOrEmpty()
        val btnSize = data.btnList?.size ?: 0
        return !noText || btnSize > 0
    }


    /**
     * The argument is treated as seconds: it is multiplied by 1000 before the timer starts, so an
     * expireTime of 90 runs a 90,000 ms timer that ticks each second.
     */
    private fun startCountdown(millis: Long) {
        binding.tvCountdown.setVisibleOrGone(true)

        // 初始化倒计时
        countDownTimer = object : CountDownTimer(millis * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算天、时、分、秒
                val days = TimeUtils.toDays(millisUntilFinished)

                // When days is above zero, the day count goes into the string resource and
                // 86,400,000 ms per day is subtracted before formatting. With days at 1,
                // 90,000,000 ms leaves 3,600,000 ms for the hours, minutes and seconds part.
                binding.tvCountdown.text = if (days > 0) {
                    ResourceUtils.getString(
                        R.string.deployment_dialog_countdown_text, days,
                        TimeUtils.formatHhMmSs(millisUntilFinished - 86400000L * days)
                    )
                } else {
                    TimeUtils.formatHhMmSs(millisUntilFinished)
                }
            }

            // Reaching zero closes the dialog through the same callback as the close button.
            override fun onFinish() {
                listener?.onClose()
            }
        }.start()
    }

    override fun show() {

        // banner images

        if (data.picShow == 1 && !data.picList.isNullOrEmpty()) {
            val banner = binding.banner
            banner.setVisibleOrGone(true)
            banner.setIndicator(CircleIndicator(activity))
            banner.setUserInputEnabled(true)
            banner.addBannerLifecycleObserver(activity)
            banner.setAdapter(ImageAdapter(data.picList!!))
            banner.start()
        }


        // title
        val title = data.title
        if (!title.isNullOrEmpty()) {
            val title = binding.tvTitle
            title.setVisibleOrGone(true)
            title.text = data.title
        }

        // countdown
        if (data.expireTime > 0) {
            startCountdown(data.expireTime)
        }

        // close button
        binding.ivClose.setVisibleOrGone(data.canClose == 1)
        binding.ivClose.setDebouncedClickListener { onCloseClick(it) }

        // show content
        if (hasContent()) {
            // Description text becomes a single text row above the buttons; without text the
            // adapter gets null and lists only buttons.
            val textBeanList = if (!data.descText.isNullOrEmpty()) {
                listOf(BasicDeploymentTextBean(data.descText!!))
            } else {
                null
            }
            binding.recyclerView.setVisibleOrGone(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.adapter = BasicDeploymentDialogAdapter(
                binding.recyclerView.context,
                textBeanList, data.btnList, listener
            )
        }
    }

    override fun hide() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Stops the carousel only while it is visible; show() makes it visible only in the branch
        // that also calls start().
        if (binding.banner.isVisible()) {
            binding.banner.stop()
        }
    }

}
