/*
 * Shows a guide dialog with two avatars, texts chosen by a type string, the free match total and a
 * watch button that starts the reward ad flow. The type comes from the "key_type" argument written
 * by newInstance and falls back to "type_guide". A watch tap, or the end of the countdown that
 * runs only for "type_inter_reward", calls showRewardAd, which either goes straight to
 * grantFreeMatch or passes through a risk control check first. grantFreeMatch checks that the
 * FREE_MATCH reward video is ready and asks for GDPR consent before opening AdsRewardActivity. If
 * the consent answer arrives while the dialog is not resumed, rewardPending holds the launch until
 * onResume.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import app.config2.AdPlacement
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.DialogAdsFreeMatchGuideBinding
import app.analytics.countdownWrapFragment
import app.config.ToggleState
import g5.ImageLoader
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class AdsFreeMatchGuideDialog : BaseAdsDialog() {

    private lateinit var viewBinding: DialogAdsFreeMatchGuideBinding
    /**
     * Set only by the consent callback when the dialog is not resumed; onResume clears it before
     * launching, so the reward screen opens once per grant.
     */
    private var rewardPending = false

    /**
     * Handle from countdownWrapFragment; startCountdown cancels the previous one so only one
     * countdown writes to tvWatch.
     */
    private var countdownJob: Job? = null
    /**
     * Compared against "type_guide", "type_no_reward" and "type_inter_reward"; any other value
     * takes the guide texts and the risk control path.
     */
    private var type: String = "type_guide"

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsFreeMatchGuideBinding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int = 2132017476

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
        // A missing bundle or key both give "type_guide"; trackShow runs before this assignment,
        // while type still holds its initial value.
        type = arguments?.getString("key_type") ?: "type_guide"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, whichever path dismissed the dialog.
        AdsManager.resetPendingAdState()
    }

    override fun onResume() {
        super.onResume()
        // The ad flow asked to open the reward screen once we are back in front
        if (rewardPending) {
            rewardPending = false
            AdsRewardActivity.Launcher.launch(requireActivity())
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Review or UGC mode uses bundled avatar drawables instead of remote icons.
        val isInReview = AppInformationHelper.getInstance()
            .isInReview() || AppInformationHelper.getInstance().isUgcMode()
        if (isInReview) {
            ImageLoader.getInstance().loadRes(viewBinding.ivAvatar1, R.drawable.ads_review_avatar_1)
            ImageLoader.getInstance().loadRes(viewBinding.ivAvatar2, R.drawable.ads_review_avatar_2)
        } else {
            val girls = AdsManager.getTop100Girls()
            // With fewer than two entries the image views keep their layout content; a null entry
            // at index 0 or 1 throws on the !! access.
            if (girls.size >= 2) {
                ImageLoader.getInstance().load(
                    viewBinding.ivAvatar1,
                    girls[0]!!.icon,
                    R.drawable.ads_girl_avatar_placeholder,
                    R.drawable.ads_girl_avatar_placeholder
                )
                ImageLoader.getInstance().load(
                    viewBinding.ivAvatar2,
                    girls[1]!!.icon,
                    R.drawable.ads_girl_avatar_placeholder,
                    R.drawable.ads_girl_avatar_placeholder
                )
            }
        }

        // "type_no_reward" replaces all four texts; every other type gets the guide texts, with
        // the description picked again by review or UGC mode.
        if (type == "type_no_reward") {
            viewBinding.tvTitle.text = ResourceUtils.getString(R.string.ads_no_reward_title)
            viewBinding.tvDesc.text = ResourceUtils.getString(R.string.ads_no_reward_desc)
            viewBinding.tvWatch.text = ResourceUtils.getString(R.string.ads_no_reward_watch)
            viewBinding.tvTips.text = ResourceUtils.getString(R.string.ads_no_reward_tips)
        } else {
            viewBinding.tvTitle.text = ResourceUtils.getString(R.string.ads_free_match_guide_title)
            viewBinding.tvWatch.text = ResourceUtils.getString(R.string.ads_free_match_guide_watch)
            viewBinding.tvTips.text = ResourceUtils.getString(R.string.ads_free_match_guide_tips)
            if (AppInformationHelper.getInstance()
                    .isInReview() || AppInformationHelper.getInstance().isUgcMode()
            ) {
                viewBinding.tvDesc.text = ResourceUtils.getString(R.string.ads_free_match_guide_desc_review)
            } else {
                viewBinding.tvDesc.text = ResourceUtils.getString(R.string.ads_free_match_guide_desc)
            }
        }

        viewBinding.tvFreeMatchCount.text =
            ResourceUtils.getFormattedString(R.string.ads_free_match_count, AdsManager.getFreeMatchTotal())

        viewBinding.tvWatch.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackClick()
            showRewardAd()
        }

        // Close order: exit tracking, flush the pending view event, post an enabled ToggleState
        // only for the "match_over" source, then dismiss.
        viewBinding.ivClose.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackExit()
            AdsManager.flushPendingViewEvent()

            if (TextUtils.equals(AdsManager.getAdSource(), "match_over")) {
                val toggleState = ToggleState()
                toggleState.enabled = true
                EventBus.getDefault().post(toggleState)
            }
            dismissSafely()
        }

        // startCountdown returns at once unless the type is "type_inter_reward", so other types
        // wait for a tap.
        startPulse(viewBinding.tvAnimView)
        startCountdown()
    }

    /**
     * When the video is not ready, only a toast appears and the dialog stays open; the consent
     * callback rechecks isAdded and isDetached because it can arrive after the dialog is gone.
     */
    private fun grantFreeMatch() {
        if (AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE_MATCH)) {
            AdsManager.checkGdprConsent(requireActivity()) { allow ->
                if (!isAdded || isDetached) return@checkGdprConsent
                if (allow) {
                    // When already in front the reward screen opens now; otherwise onResume opens it.
                    if (isResumed) {
                        AdsRewardActivity.Launcher.launch(requireActivity())
                        dismissSafely()
                    } else {
                        rewardPending = true
                    }
                } else {
                    // On refusal the reward screen opens with two false flags unless ToggleGate is
                    // active, and the dialog closes in both cases.
                    if (!ToggleGate.isActive()) {
                        AdsRewardActivity.Launcher.launch(requireActivity(), false, false)
                    }
                    dismissSafely()
                }
            }
        } else {
            ToastUtils.showFormattedShort(ResourceUtils.getString(R.string.ads_not_ready_toast))
        }
    }

    private fun startCountdown() {
        if (type != "type_inter_reward") return
        countdownJob?.cancel()
        // The job runs in lifecycleScope. The first block shows the full timeout, the second shows
        // each remaining time, and the third runs at zero. Seconds use integer division: a 5000 ms
        // timeout shows 5, and a remaining 3400 ms shows 3.
        countdownJob = countdownWrapFragment(
            lifecycleScope,
            AdsManager.getAdTimeoutMs(),
            {
                viewBinding.tvWatch.text = ResourceUtils.getFormattedString(
                    R.string.ads_watch_countdown,
                    AdsManager.getAdTimeoutMs() / 1000
                )
            },
            { timeLeft ->
                viewBinding.tvWatch.text = ResourceUtils.getFormattedString(
                    R.string.ads_watch_countdown,
                    timeLeft / 1000
                )
            },
            {
                // At zero the button is restyled and the ad flow starts without a tap; for this
                // type it goes straight to grantFreeMatch.
                viewBinding.tvWatch.text = ResourceUtils.getFormattedString(R.string.ads_watch_countdown, 0)
                viewBinding.tvWatch.setTextColor(ResourceUtils.getColor(R.color.text_white))
                viewBinding.tvWatch.background = ResourceUtils.getDrawable(R.drawable.bg_ads_btn_ready)
                showRewardAd()
            }
        )
    }

    private fun showRewardAd() {
        if (!isAdded || isDetached) return
        // These two types skip risk control and go straight to the readiness and consent checks.
        if (type == "type_inter_reward" || type == "type_no_reward") {
            grantFreeMatch()
            return
        }
        // notifyActivityDismissed comes before the check and notifyActivityShown comes in its
        // callback; grantFreeMatch runs only when isShow is true.
        notifyActivityDismissed()
        AdsManager.checkRiskControl("5", true) { isShow ->
            if (!isAdded || isDetached) return@checkRiskControl
            notifyActivityShown()
            if (isShow) {
                grantFreeMatch()
            }
        }
    }

    companion object {
        /**
         * Stores the type under "key_type", which onCreate reads back.
         */
        fun newInstance(type: String): AdsFreeMatchGuideDialog {
            val dialog = AdsFreeMatchGuideDialog()
            val args = Bundle()
            args.putString("key_type", type)
            dialog.arguments = args
            return dialog
        }
    }
}
