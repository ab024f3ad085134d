/*
 * Shows a reward-guide dialog whose main button counts down and then requests the rewarded ad by
 * itself, unless the user taps it first. Both the tap and the countdown end go through
 * requestAdReward, which runs AdsManager's consent check and then opens AdsRewardActivity and
 * dismisses. If the consent result arrives while the dialog is not resumed, rewardPending holds
 * the launch until onResume. The secondary button closes the dialog, and for the "match_over" ad
 * source it also stops the countdown and posts an enabled ToggleState. Every view teardown resets
 * AdsManager's pending ad state.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.countdownWrapFragment
import app.config.ToggleState
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.databinding.DialogAdsNoticeInterRewardGuideBinding
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * Class intro: 新插屏奖励引导弹窗，展示福利倒计时，倒计时结束自动播放激励广告
 */
class AdsNoticeInterRewardDialog : BaseAdsDialog() {

    companion object {
        fun newInstance() = AdsNoticeInterRewardDialog()
    }

    private lateinit var viewBinding: DialogAdsNoticeInterRewardGuideBinding
    /**
     * Handle to the running countdown; cancelling it stops onFinish from requesting the reward a
     * second time after a manual tap.
     */
    private var countdownJob: Job? = null
    /**
     * Set when the consent check passes while the dialog is not resumed. The reward screen then
     * opens on the next onResume.
     */
    private var rewardPending = false

    override fun getThemeResId(): Int = R.style.customDialog

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsNoticeInterRewardGuideBinding.inflate(inflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches and back presses are both ignored, so the dialog closes only through its
        // buttons, the countdown end or the consent result.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onViewCreated(view: View, timeList: Bundle?) {
        super.onViewCreated(view, timeList)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        if (rewardPending) {
            // The flag is cleared before launching so a later onResume does not open the reward
            // screen again.
            rewardPending = false
            AdsRewardActivity.Launcher.launch(requireActivity())
            dismissSafely()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every dismissal path, whichever button or callback closed the dialog.
        AdsManager.resetPendingAdState()
    }

    private fun setupViews() {
        // 立即奖励按钮——主按钮，点击立刻播放激励广告
        viewBinding.tvWatch.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackClick()
            // The countdown is cancelled before the request so its onFinish cannot call
            // requestAdReward a second time.
            countdownJob?.cancel()
            requestAdReward()
        }

        // 通过按钮——次按钮
        viewBinding.tvCancel.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackExit()
            AdsManager.flushPendingViewEvent()
            // Only for the "match_over" source does closing also stop the countdown and post
            // ToggleState with enabled set to true; for any other source it only dismisses.
            if (TextUtils.equals(AdsManager.getAdSource(), "match_over")) {
                countdownJob?.cancel()
                EventBus.getDefault().post(ToggleState().apply { enabled = true })
            }
            dismissSafely()
        }

        // 启动倒计时
        startCountdown()
        // 脉冲动画
        startPulse(viewBinding.tvAnimView)
    }

    /**
     * 启动倒计时。
     * 倒计时结束时自动调用 requestAdReward()。
     */
    private fun startCountdown() {
        // Cancels any earlier countdown so that only one job drives the button text.
        countdownJob?.cancel()
        // Seconds come from integer division of milliseconds, so a 5000 ms timeout first shows 5,
        // and 4500 ms remaining shows 4.
        countdownJob = countdownWrapFragment(
            scope = lifecycleScope,
            durationMillis = AdsManager.getAdTimeoutMs(),
            onStart = {
                viewBinding.tvWatch.text = ResourceUtils.getString(
                    R.string.congratulations_watch_ad_to_get_rewards,
                    AdsManager.getAdTimeoutMs() / 1000
                )
            },
            onTick = { remaining ->
                viewBinding.tvWatch.text = ResourceUtils.getString(
                    R.string.congratulations_watch_ad_to_get_rewards,
                    remaining / 1000
                )
            },
            onFinish = {
                viewBinding.tvWatch.text = ResourceUtils.getString(
                    R.string.congratulations_watch_ad_to_get_rewards, 0
                )
                viewBinding.tvWatch.setTextColor(ResourceUtils.getColor(R.color.color_333))
                viewBinding.tvWatch.background = ResourceUtils.getDrawable(R.drawable.bg_corners_5dp_white)

                // 倒计时结束后自动触发激励广告
                requestAdReward()
            }
        )
    }

    private fun requestAdReward() {
        // The attachment check is repeated inside the callback because the consent step finishes
        // later, when the fragment may already be gone.
        if (!isAdded || isDetached) return
        AdsManager.checkGdprConsent(requireActivity()) { showed ->
            if (!isAdded || isDetached) return@checkGdprConsent

            // When showed is true the reward screen opens with default arguments; otherwise it
            // opens with (true, false) only while ToggleGate is inactive, and the dialog is
            // dismissed in either case.
            if (showed) {
                // When already in front the reward screen opens now; otherwise onResume opens it.
                if (isResumed) {
                    AdsRewardActivity.Launcher.launch(requireActivity())
                    dismissSafely()
                } else {
                    // The dialog stays open here; onResume launches the reward screen and
                    // dismisses it.
                    rewardPending = true
                }
            } else {
                if (!ToggleGate.isActive()) {
                    AdsRewardActivity.Launcher.launch(requireActivity(), true, false)
                }
                dismissSafely()
            }
        }
    }
}
