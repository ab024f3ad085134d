/*
 * Fills a dialog layout with a single icon image, a title, a countdown, a close button and a list
 * of description text and buttons, all from one BasicDeploymentDialogMessage. show() follows the
 * same steps and visibility rules as the banner style, except that it loads one picture through
 * Glide instead of running a carousel. The countdown and the close button both end in the
 * listener's onClose. hide() must be called to cancel the timer, which otherwise keeps ticking and
 * can call onClose after the dialog is gone.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.databinding.DialogDeploymentImageLayoutBinding
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

/**
 * 图标类型弹窗样式
 */
class IconContentStyle(
    private val activity: FragmentActivity,
    private val container: ViewGroup,
    private val data: BasicDeploymentDialogMessage,
    private val listener: DialogActionListener?
) : ContentStyle {

    /**
     * Bound lazily to the container, which must already hold the image layout's views when show()
     * or hide() first uses binding.
     */
    val binding by lazy { DialogDeploymentImageLayoutBinding.bind(container) }

    /**
     * Glide options for the icon: cache on disk with DiskCacheStrategy.ALL, center-crop to the
     * view, skip the fade, and use placeholder id 0.
     */
    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CenterCrop())
        .dontAnimate()
        .placeholder(0)

    /**
     * Created by startCountdown and released by hide(); null when no countdown runs.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun onCloseClick(view: View) {
        listener?.onClose()
    }

    /**
     * False only when the description text is null or empty and there are no buttons, in which
     * case the list stays hidden.
     */
    private fun hasContent(): Boolean {
        val noText = data.descText.isNullOrEmpty()
        val btnSize = data.btnList?.size ?: 0
        return !noText || btnSize > 0
    }


    /**
     * The argument counts seconds: an expireTime of 30 becomes a 30,000 ms timer that updates the
     * label every 1,000 ms.
     */
    private fun startCountdown(millis: Long) {
        binding.tvCountdown.setVisibleOrGone(true)

        // 初始化倒计时
        countDownTimer = object : CountDownTimer(millis * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算天、时、分、秒
                val days = TimeUtils.toDays(millisUntilFinished)

                // With at least one day left, the days fill the string resource and the rest,
                // after subtracting 86,400,000 ms per day, is formatted as hours, minutes and
                // seconds; otherwise the whole remainder is formatted that way.
                binding.tvCountdown.text = if (days > 0) {
                    ResourceUtils.getString(
                        R.string.deployment_dialog_countdown_text, days,
                        TimeUtils.formatHhMmSs(millisUntilFinished - 86400000L * days)
                    )
                } else {
                    TimeUtils.formatHhMmSs(millisUntilFinished)
                }
            }

            // When time runs out, the dialog closes through the listener just as a close click
            // would.
            override fun onFinish() {
                listener?.onClose()
            }
        }.start()
    }

    override fun show() {

        // icon image

        if (data.picShow == 1 && !data.picList.isNullOrEmpty()) {
            val imageView = binding.ivIcon
            Glide.with(imageView)
                .load(data.picList!![0].url)
                .apply(requestOptions)
                .into(imageView)
            imageView.setVisibleOrGone(true)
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
            // Text, when present, is wrapped as one row that precedes all buttons in the adapter.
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

    /**
     * Only the countdown is released here; this style has no carousel to stop.
     */
    override fun hide() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
