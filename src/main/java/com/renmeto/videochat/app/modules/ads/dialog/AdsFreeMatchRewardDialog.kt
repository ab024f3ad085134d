/*
 * Shows a dialog after a reward that displays two avatars and the granted free match count, read
 * from the "rewardFreeMatchCount" argument. The pop, confirm and cancel analytics events each
 * carry the source, type and ad_type read from AdsManager at report time. Confirm calls the
 * onWatch callback and, unless the ad source is "match_start", opens the main tab when
 * MainActivity is not in the activity map, then posts an enabled ToggleState 300 ms later. Cancel
 * calls onCancel. Both callbacks are set through setOnWatch and setOnCancel and are held only in
 * fields.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppLifecycleCallbacks
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.databinding.DialogAdsFreeMatchRewardBinding
import app.config.ToggleState
import g5.ImageLoader
import org.greenrobot.eventbus.EventBus

class AdsFreeMatchRewardDialog : BaseAdsDialog() {

    private lateinit var viewBinding: DialogAdsFreeMatchRewardBinding
    /**
     * Both are invoked with ?., so a dialog with no listener just reports and dismisses.
     */
    private var onWatch: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Read from arguments on first use; a missing bundle or key gives 0.
     */
    private val rewardCount: Int by lazy {
        arguments?.getInt("rewardFreeMatchCount", 0) ?: 0
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsFreeMatchRewardBinding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int = 2132017476

    fun setOnWatch(listener: (() -> Unit)?) {
        onWatch = listener
    }

    fun setOnCancel(listener: (() -> Unit)?) {
        onCancel = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        // Reported on each onCreate, so a recreated dialog reports the pop again.
        AnalyticsTracker2.create("AD_FREE_MATCH_REWARD_POP")
            .addParam("source", AdsManager.getAdSource())
            .addParam("type", AdsManager.getFreeMatchEventType())
            .addParam("ad_type", AdsManager.getRewardTypeName())
            .report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val isInReview = AppInformationHelper.getInstance()
            .isInReview() || AppInformationHelper.getInstance().isUgcMode()
        if (isInReview) {
            ImageLoader.getInstance().loadRes(viewBinding.ivAvatar1, R.drawable.ads_review_avatar_1)
            ImageLoader.getInstance().loadRes(viewBinding.ivAvatar2, R.drawable.ads_review_avatar_2)
        } else {
            val girls = AdsManager.getTop100Girls()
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

        // isInReview already includes UGC mode. That branch sets the title and the review
        // description; the other sets only the description, so the title stays as laid out. With
        // rewardCount 3, the 3 is formatted into the chosen string.
        if (isInReview || AppInformationHelper.getInstance().isUgcMode()) {
            viewBinding.tvTitle.text = ResourceUtils.getString(R.string.ads_free_match_reward_title)
            viewBinding.tvDesc.text = ResourceUtils.getFormattedString(R.string.ads_free_match_reward_desc_review, rewardCount)
        } else {
            viewBinding.tvDesc.text = ResourceUtils.getFormattedString(R.string.ads_free_match_reward_desc, rewardCount)
        }

        viewBinding.tvConfirm.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            // onWatch runs before the navigation and before the dialog dismisses itself.
            onWatch?.invoke()

            // Outside the match start screen, go back to the main tab and start matching
            if (!TextUtils.equals(AdsManager.getAdSource(), "match_start")) {
                // The main tab opens only when no MainActivity entry exists; the delayed
                // ToggleState is posted in both cases.
                if (!AppLifecycleCallbacks.getActivityMap().containsKey(MainActivity::class.java)) {
                    ActivityNavigator.openMainTab(requireActivity(), 0)
                }
                // The 300 ms delay puts the post after openMainTab has been called, and it still
                // runs after this dialog is dismissed.
                ThreadExecutor.executeDelayed({
                    val toggleState = ToggleState()
                    toggleState.enabled = true
                    EventBus.getDefault().post(toggleState)
                }, 300)
            }

            AnalyticsTracker2.create("AD_FREE_MATCH_REWARD_POP_CALL")
                .addParam("source", AdsManager.getAdSource())
                .addParam("type", AdsManager.getFreeMatchEventType())
                .addParam("ad_type", AdsManager.getRewardTypeName())
                .report()
            dismissSafely()
        }

        viewBinding.ivClose.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            // Cancel dismisses before reporting, so the event's parameters are read after the
            // dialog closes.
            onCancel?.invoke()
            dismissSafely()
            AnalyticsTracker2.create("AD_FREE_MATCH_REWARD_POP_CANCEL")
                .addParam("source", AdsManager.getAdSource())
                .addParam("type", AdsManager.getFreeMatchEventType())
                .addParam("ad_type", AdsManager.getRewardTypeName())
                .report()
        }
    }

    companion object {
        /**
         * Stores the count under "rewardFreeMatchCount" for the lazy rewardCount to read.
         */
        fun newInstance(rewardCount: Int): AdsFreeMatchRewardDialog {
            val dialog = AdsFreeMatchRewardDialog()
            val args = Bundle()
            args.putInt("rewardFreeMatchCount", rewardCount)
            dialog.arguments = args
            return dialog
        }
    }
}
