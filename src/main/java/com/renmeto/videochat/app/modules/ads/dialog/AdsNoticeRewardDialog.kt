/*
 * Shows the points just earned from a notice ad, read from AdsManager.getNoticeReward(): the
 * reward points as "+N" and the remaining count highlighted in the title. When the reward is null,
 * both numbers show 0. The close icon posts an enabled ToggleState for the "match_over" ad source
 * and then dismisses. The exchange button opens PointsExchangeActivity tagged "ad_notice_award"
 * and then dismisses.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.config.ToggleState
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.databinding.DialogAdsNoticeRewardBinding
import org.greenrobot.eventbus.EventBus

/**
 * Classname AdsNoticeRewardDialog
 * Class intro：广告领取积分弹窗
 */
class AdsNoticeRewardDialog : BaseAdsDialog() {

    companion object {
        /**
         * Each instance is given an empty arguments Bundle.
         */
        fun newInstance() = AdsNoticeRewardDialog().apply { arguments = Bundle() }
    }

    private lateinit var viewBinding: DialogAdsNoticeRewardBinding

    override fun getThemeResId(): Int = R.style.customDialog

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsNoticeRewardBinding.inflate(inflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
    }

    override fun onViewCreated(view: View, timeList: Bundle?) {
        super.onViewCreated(view, timeList)
        bindRewardInfo()
    }

    private fun bindRewardInfo() {
        // With rewardPoints of 20 the label reads "+20"; with no reward it reads "+0".
        viewBinding.tvPoints.text =
            "+" + (AdsManager.getNoticeReward()?.rewardPoints ?: 0)
        val countStr =
            ResourceUtils.getString(R.string.coin) + ": " + (AdsManager.getNoticeReward()?.residueNum
                ?: 0)
        // The count's digits are passed to colorText in the highlight colour, so with residueNum 3
        // the "3" in the coin label is coloured.
        SpannableTextBuilder(countStr)
            .colorText(
                (AdsManager.getNoticeReward()?.residueNum ?: 0).toString(),
                Color.parseColor("#ffdc7b")
            ).applyTo(viewBinding.tvTitle2)

        viewBinding.ivClose.setOnClickListener {
            // Only the "match_over" source posts ToggleState with enabled set to true before
            // closing; for other sources the icon only dismisses.
            if (TextUtils.equals(AdsManager.getAdSource(), "match_over")) {
                EventBus.getDefault()
                    .post(
                        ToggleState().apply {
                            this.enabled = true
                        }
                    )
            }
            dismissSafely()
        }

        viewBinding.tvExchange.setOnClickListener {
            // Repeated quick taps are dropped so the exchange screen opens once.
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            // The activity is launched before dismissal, while requireActivity still has an
            // attached activity.
            PointsExchangeActivity.launch(requireActivity(), "ad_notice_award")
            dismissSafely()
        }
    }
}
