/*
 * Shows a full-screen dialog when the user lacks points and offers to watch an ad instead. The ad
 * business source is chosen when the instance is built, according to whether reward-interstitial
 * ads are on. The same flag decides whether bindViews shows the row with the reward price. A
 * watch-ad tap runs a risk check. When it passes, the dialog opens an ad dialog in its parent
 * fragment manager and closes itself; a close tap only records the exit and closes.
 */
package com.renmeto.videochat.app.modules.points

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.config2.AdPlacement
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.modules.ads.dialog.BaseAdsDialog
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.databinding.DialogPointsExchangeNoEnoughBinding

class PointsNoEnoughDialog : BaseAdsDialog() {
    private lateinit var viewBinding: DialogPointsExchangeNoEnoughBinding

    private var shouldShowRewardAd: Boolean = false

    companion object {
        fun newInstance(): PointsNoEnoughDialog {
            return PointsNoEnoughDialog()
        }
    }

    /**
     * Runs in the constructor, so the NOTICE or FREE source is already set before the dialog is
     * shown or any ad is requested.
     */
    init {
        if (AdsManager.isRewardInterEnabled()) {
            AdsManager.setBusinessSource(AdPlacement.AccountType.NOTICE, "no_enough_points")
        } else {
            AdsManager.setBusinessSource(AdPlacement.AccountType.FREE, "no_enough_points")
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogPointsExchangeNoEnoughBinding.inflate(inflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can only be left through its buttons: taps outside it and the back key are
        // both ignored.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the launch, so returning from the reward activity resumes
        // this dialog without launching it again.
        if (isAdded && !isDetached && shouldShowRewardAd) {
            shouldShowRewardAd = false
            AdsRewardActivity.Launcher.launch(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun getThemeResId(): Int = R.style.CommonFullscreenDialog

    private fun bindViews() {
        if (AdsManager.isRewardInterEnabled()) {
            val info = AdsManager.getRewardInterConfig()
            // For example, if the config's points value is 20, the label becomes the localized
            // text plus ": 20", and the string "20" is passed to colorText with the highlight
            // colour.
            val price = info?.points
            val text = ResourceUtils.getString(R.string.activity_points_watch_ads)
            val showText = "$text: $price"

            SpannableTextBuilder(showText)
                .colorText(price.toString(), Color.parseColor("#ffdc7b"))
                .applyTo(viewBinding.tvTitle2)
            viewBinding.llTitle2.visibility = View.VISIBLE
        } else {
            viewBinding.llTitle2.visibility = View.GONE
        }
        // balanceText starts the watch-ad flow and secondRow closes the dialog.
        viewBinding.balanceText.setOnClickListener(::onWatchAdClick)
        viewBinding.secondRow.setOnClickListener(::onCloseClick)

        startPulse(viewBinding.tvAnimView)
    }

    private fun onWatchAdClick(view: View) {
        if (ClickUtils.isClickDouble()) {
            return
        }
        trackClick()
        // The host is told the dialog is gone before the check runs; onRewardResult reports it
        // shown again only if the dialog is still attached when the result comes back.
        notifyActivityDismissed()
        AdsManager.checkRiskControl("3", true) { pass ->
            onRewardResult(pass)
        }
    }

    private fun onRewardResult(pass: Boolean) {
        // The risk-check result arrives later, possibly after the dialog has been removed, so it
        // returns early before requireActivity or parentFragmentManager could be used on a
        // detached fragment.
        if (!isAdded || isDetached) return
        notifyActivityShown()
        // When the check does not pass, the dialog stays open. The ad offer goes to this dialog's
        // own host, as this dialog (with any child of its own) closes right after.
        if (pass) {
            AdsManager.showDialogByType(parentFragmentManager, AdPlacement.AccountType.NOTICE, "no_enough_points")
            dismissSafely()
        }
    }

    private fun onCloseClick(view: View) {
        if (ClickUtils.isClickDouble()) {
            return
        }
        trackExit()
        dismissSafely()
    }
}
