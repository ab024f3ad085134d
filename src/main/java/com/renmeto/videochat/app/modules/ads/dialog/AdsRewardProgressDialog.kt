/*
 * Shows a reward-video progress dialog that cannot be dismissed by touching outside it or pressing
 * back. It reads its type and source from arguments and fills in the reward progress from
 * AdsManager.rewardInterConfig. For the guide and reward types, a cooldown countdown keeps the
 * main button disabled until it ends. For the inter-reward type, a timeout countdown runs and then
 * starts the ad without a tap. Every ad start goes through loadRewardAd, which runs a risk check
 * for the non-inter types, and then playRewardAd, which checks video readiness and GDPR consent
 * before launching AdsRewardActivity; onAdReady reruns bindUi with animation.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import app.config2.AdInfo
import app.config2.AdPlacement
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.databinding.DialogAdsRewardProgressBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.countdownWrapFragment
import app.config.ToggleState
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class AdsRewardProgressDialog : BaseAdsDialog() {

    private lateinit var binding: DialogAdsRewardProgressBinding
    /**
     * Set when consent arrives while the dialog is paused; onResume then launches the reward
     * activity and dismisses, so the launch is deferred until the dialog is resumed.
     */
    private var pendingReward = false
    /**
     * One of the TYPE_ constants from arguments; it picks the action label, which countdown runs,
     * whether the button can be disabled and whether the risk check is used.
     */
    private var type = TYPE_GUIDE
    private var source: String = ""

    private var isPaused = false

    /**
     * False only while a guide or reward cooldown is still running; the timer button ignores the
     * ad flow until updateAdButton sets it back to true.
     */
    private var isAdReady = true
    /**
     * Remaining cooldown, read from AdsManager on every bindUi and zeroed by the countdown's
     * onFinish.
     */
    private var countdownMillis: Long = 0L

    /**
     * Both countdown handles are cancelled before restarting, so a rerun of bindUi from onAdReady
     * does not leave two timers writing to the same button.
     */
    private var rewardJob: Job? = null
    private var interRewardJob: Job? = null

    /**
     * Starts at -1.0, which a completed-over-total percentage cannot equal, so the first
     * updateProgress call always draws the bar.
     */
    private var lastProgress = -1.0

    override fun getThemeResId(): Int {
        return R.style.ad_dialog
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogAdsRewardProgressBinding.inflate(inflater)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        val args = arguments
        type = args?.getString(KEY_TYPE) ?: TYPE_GUIDE
        source = args?.getString(KEY_SOURCE) ?: ""
        trackShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi(false)
    }

    private fun bindUi(autoPlay: Boolean) {
        // Re-read on each bindUi, so a rerun from onAdReady picks up how much cooldown is left at
        // that moment.
        countdownMillis = AdsManager.getRemainingCooldownMs()

        // The trailing [pointspic] marker is replaced by a 16dp drawable through
        // replaceIconsWithDrawables below.
        val hint =
            ResourceUtils.getFormattedString(
                R.string.reward_sub_title,
                (AdsManager.rewardInterConfig?.total ?: 0).toString(),
                (AdsManager.rewardInterConfig?.points ?: 0).toString()
            ) + " [pointspic]"
        // colorText is given the same total and points strings that were formatted into the hint,
        // with the same 0 fallbacks, so both numbers get the highlight color.
        SpannableTextBuilder(hint)
            .colorText(
                AdsManager.rewardInterConfig?.total?.toString() ?: "0",
                Color.parseColor("#ffdc7b")
            )
            .colorText(
                AdsManager.rewardInterConfig?.points?.toString() ?: "0",
                Color.parseColor("#ffdc7b")
            )
            .replaceIconsWithDrawables(DensityUtils.dp(16f))
            .applyTo(binding.tvTitle2)

        if (type == TYPE_NO_REWARD) {
            binding.actionView.text = ResourceUtils.getString(R.string.reward_btn_watch_inter)
        } else {
            binding.actionView.text = ResourceUtils.getString(R.string.reward_btn_match)
        }

        binding.valueView.text = (AdsManager.rewardInterConfig?.points ?: 0).toString()

        // Closing from the match_over source also cancels both countdowns and posts a ToggleState
        // with enabled set to true on EventBus before the dialog dismisses.
        binding.iconFirst.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackExit()
            AdsManager.flushPendingViewEvent()
            if (TextUtils.equals(source, "match_over")) {
                cancelJobs()
                EventBus.getDefault().post(ToggleState().apply {
                    enabled = true
                })
            }
            dismissSafely()
        }

        // Taps are tracked even during the cooldown, but they only start the ad flow once
        // isAdReady is true.
        binding.timerView.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackClick()
            if (isAdReady) {
                loadRewardAd()
            }
        }

        binding.countView.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            PointsExchangeActivity.launch(requireActivity(), "freecoins")
            dismissSafely()
        }

        // Order matters: updateAdButton sets isAdReady and the ready label first, and
        // startCountdown then overwrites the label with the countdown text when cooldown remains.
        updateAdButton()
        updateProgress(autoPlay)
        startInterCountdown()
        startCountdown()
    }

    /**
     * Each ready ad rebinds the whole UI with autoPlay true, re-reading cooldown and progress and
     * restarting the countdowns; the guard skips this once the fragment is no longer attached.
     */
    override fun onAdReady(ad: AdInfo) {
        super.onAdReady(ad)
        if (!isAdded || isDetached) return
        bindUi(true)
    }

    /**
     * Redraws only when the percentage changed since the last call. For example, completed 2 of
     * total 4 shows "2/4" and 50.0; a rerun with the same counts leaves the bar alone, so the
     * animation does not replay.
     */
    private fun updateProgress(autoPlay: Boolean) {
        if (lastProgress != getProgressPercent()) {
            binding.progressView.setProgressStr("${AdsManager.rewardInterConfig?.completed ?: 0}/${AdsManager.rewardInterConfig?.total ?: 0}")

            // Only the reward type animates, and only on the autoPlay rerun from onAdReady, after
            // 300 ms; every other case sets the bar directly.
            if (type == TYPE_REWARD) {
                if (autoPlay) {
                    // bindUi reruns on every onAdReady, so any pending animation is cancelled by
                    // tag first; otherwise several delayed setProgressAnimated calls could stack up.
                    ThreadExecutor.cancelByTag("tag_reward_anim")
                    ThreadExecutor.postDelayed(
                        { binding.progressView.setProgressAnimated(getProgressPercent()) },
                        300L,
                        "tag_reward_anim"
                    )
                } else {
                    binding.progressView.setProgress(getProgressPercent())
                }
            } else {
                binding.progressView.setProgress(getProgressPercent())
            }
        }
        lastProgress = getProgressPercent()
    }

    private fun updateAdButton() {
        // The disabled state applies only to the guide and reward types while cooldown remains,
        // and it sets no label because startCountdown writes one. Any other type, or zero
        // cooldown, shows the ready button and pulses tvAnimView.
        if ((type == TYPE_GUIDE || type == TYPE_REWARD) && countdownMillis > 0L) {
            isAdReady = false
            binding.timerView.setTextColor(ResourceUtils.getColor(R.color.white))
            binding.timerView.background =
                ResourceUtils.getDrawable(R.drawable.bg_ads_btn_pulse_primary)
            binding.tvAdTag.isVisible = false
            stopPulse()
        } else {
            isAdReady = true
            binding.timerView.text = ResourceUtils.getString(R.string.reward_btn_watch)
            binding.timerView.setTextColor(ResourceUtils.getColor(R.color.white))
            binding.timerView.background =
                ResourceUtils.getDrawable(R.drawable.bg_ads_btn_ready)
            binding.tvAdTag.isVisible = true
            startPulse(binding.tvAnimView)
        }
    }

    /**
     * Completed divided by total, times 100; for example, 3 of 10 gives 30.0.
     */
    private fun getProgressPercent(): Double {
        return (AdsManager.rewardInterConfig?.completed?.toDouble()
            ?: 0.0) / (AdsManager.rewardInterConfig?.total?.toDouble() ?: 0.0) * 100
    }

    /**
     * Returns early for the other types or when no cooldown is left. Otherwise it shows the
     * remaining time on the button each tick, and on finish it zeroes countdownMillis and calls
     * updateAdButton to switch to the ready state.
     */
    private fun startCountdown() {
        if ((type != TYPE_GUIDE && type != TYPE_REWARD) || countdownMillis <= 0L) return

        rewardJob?.cancel()
        rewardJob = countdownWrapFragment(
            scope = lifecycleScope,
            durationMillis = countdownMillis,
            onStart = {
                binding.timerView.text = ResourceUtils.getString(R.string.reward_btn_countdown) + "(" +
                        TimeUtils.formatDurationCapped(countdownMillis) + ")"
            },
            onTick = { millis ->
                binding.timerView.text = ResourceUtils.getString(R.string.reward_btn_countdown) + "(" +
                        TimeUtils.formatDurationCapped(millis) + ")"
            },
            onFinish = {
                countdownMillis = 0L
                updateAdButton()
            },
        )
    }

    /**
     * Runs only for the inter-reward type, counting down AdsManager.getAdTimeoutMs() and showing
     * whole seconds on the button (5000 ms shows 5). When it runs out, it shows 0, applies the
     * ready style and calls loadRewardAd itself.
     */
    private fun startInterCountdown() {
        if (type == TYPE_INTER_REWARD) {
            interRewardJob?.cancel()
            interRewardJob = countdownWrapFragment(
                scope = lifecycleScope,
                durationMillis = AdsManager.getAdTimeoutMs(),
                onStart = {
                    binding.timerView.text = ResourceUtils.getFormattedString(
                        R.string.reward_btn_try_points,
                        AdsManager.getAdTimeoutMs() / 1000,
                    )
                },
                onTick = { seconds ->
                    binding.timerView.text = ResourceUtils.getFormattedString(
                        R.string.reward_btn_try_points,
                        seconds / 1000,
                    )
                },
                onFinish = {
                    binding.timerView.text = ResourceUtils.getFormattedString(
                        R.string.reward_btn_try_points,
                        0,
                    )
                    binding.timerView.setTextColor(ResourceUtils.getColor(R.color.white))
                    binding.timerView.background =
                        ResourceUtils.getDrawable(R.drawable.bg_ads_btn_ready)

                    loadRewardAd()
                },
            )
        }
    }

    private fun cancelJobs() {
        interRewardJob?.cancel()
        rewardJob?.cancel()
    }

    /**
     * With no ready video, only a toast is shown. Otherwise, consent is checked asynchronously, so
     * the callback first re-checks attachment. With consent, a paused dialog defers the launch
     * through pendingReward. Without consent, the reward activity launches only when ToggleGate is
     * inactive, and the dialog closes either way.
     */
    private fun playRewardAd() {
        if (AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE)) {
            val activity = requireActivity()
            AdsManager.checkGdprConsent(activity) { canShowAds ->
                if (!isAdded || isDetached) return@checkGdprConsent
                if (canShowAds) {
                    if (isPaused) {
                        pendingReward = true
                    } else {
                        AdsRewardActivity.Launcher.launch(requireActivity())
                        dismissSafely()
                    }
                } else {
                    if (!ToggleGate.isActive()) {
                        AdsRewardActivity.Launcher.launch(requireActivity())
                    }
                    dismissSafely()
                }
            }
        } else {
            ToastUtils.showFormattedShort(ResourceUtils.getString(R.string.new_info_tip3))
        }
    }

    private fun loadRewardAd() {
        // Reached both from a tap and from the inter countdown's onFinish, so the dialog may
        // already be gone by then.
        if (!isAdded || isDetached) return
        // Interstitial rewards play directly without the risk check
        if (type == TYPE_INTER_REWARD) {
            playRewardAd()
        } else {
            // The host is told the dialog is dismissed during the risk check and shown again in
            // its callback; a failed check leaves the dialog open with no ad played.
            notifyActivityDismissed()
            AdsManager.checkRiskControl(
                type = "1",
                showVideoAd = true,
            ) { pass ->
                if (!isAdded || isDetached) return@checkRiskControl
                notifyActivityShown()
                if (pass) {
                    playRewardAd()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        // Completes a launch that playRewardAd deferred while the dialog was paused.
        if (pendingReward) {
            pendingReward = false
            AdsRewardActivity.Launcher.launch(requireActivity())
            dismissSafely()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reward parameters are cleared for every type except guide; the animation tag and pending
        // ad state are reset for all types.
        if (type != TYPE_GUIDE) {
            AdsManager.clearRewardParameter()
        }
        ThreadExecutor.cancelByTag("tag_reward_anim")
        AdsManager.resetPendingAdState()
    }

    companion object {

        private const val KEY_TYPE = "key_type"
        private const val KEY_SOURCE = "key_source"

        private const val TYPE_GUIDE = "type_guide"
        private const val TYPE_REWARD = "type_reward"
        private const val TYPE_NO_REWARD = "type_no_reward"
        private const val TYPE_INTER_REWARD = "type_inter_reward"

        /**
         * Stores type and source in arguments so onCreate reads them back after recreation; a type
         * other than the TYPE_ constants falls into the branches for non-guide, non-reward types.
         */
        fun newInstance(
            type: String,
            source: String,
        ): AdsRewardProgressDialog {
            return AdsRewardProgressDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                    putString(KEY_SOURCE, source)
                }
            }
        }
    }
}
