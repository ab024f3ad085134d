/*
 * Shows a reward dialog that the user can't cancel by tapping outside or pressing back. It offers
 * watching a rewarded ad for points and always uses the watch-ad path. The balance line is filled
 * asynchronously from CurrentUserHelper's user callback rather than from AdsManager's reward
 * parameter. The main button follows the same sequence of risk check, readiness check and launch
 * as the watch-ad mode of AdsRewardDoubleDialog. The secondary container only tracks the exit and
 * closes the dialog.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import app.config2.AdPlacement
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import callback.UserCallbacks
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.databinding.DialogAdsRewardDoubleNoFinishBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class AdsRewardDoubleNoFinishDialog : BaseAdsDialog() {

    private lateinit var viewBinding: DialogAdsRewardDoubleNoFinishBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsRewardDoubleNoFinishBinding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int {
        return 2132017476
    }

    companion object{
        /**
         * This dialog takes no arguments, so newInstance carries no state.
         */
        fun newInstance():AdsRewardDoubleNoFinishDialog {
            return AdsRewardDoubleNoFinishDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    private fun populateViews() {
        // Only onLoaded writes tvTitle2. On onNeedLogin or onError the title keeps whatever the
        // layout set.
        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(user: OldUser?) {
                // A null user or matchScore shows "0". For example, matchScore 120 gives "120",
                // which is coloured and followed by the [pointspic] token sized to 16 dp.
                val points = (user?.matchScore ?: 0).toString()
                SpannableTextBuilder("${ResourceUtils.getString(R.string.points_balance)}: $points [pointspic]")
                    .colorText(points, Color.parseColor("#ffdc7b"))
                    .replaceIconsWithDrawables(DensityUtils.dpToPx(16f))
                    .applyTo(viewBinding.tvTitle2)
            }

            override fun onNeedLogin() {}

            override fun onError() {}
        })

        SpannableTextBuilder(ResourceUtils.getString(R.string.ads_watch_for_points))
            .replaceIconsWithDrawables(DensityUtils.dpToPx(20f))
            .applyTo(viewBinding.tvGoAds)

        // A repeated tap is ignored when ClickUtils.isClickDouble() returns true.
        viewBinding.tvGoAds.setOnClickListener {
            if(ClickUtils.isClickDouble()){
                return@setOnClickListener
            }
            trackClick()
            // The activity is marked dismissed before the asynchronous check and shown again in
            // the callback, but only while the fragment is still attached.
            notifyActivityDismissed()
            AdsManager.checkRiskControl("2",true){
                // This guard keeps requireActivity() from throwing after the fragment was removed
                // during the check.
                if (!isAdded || isDetached) return@checkRiskControl
                notifyActivityShown()
                // When the check returns false, no launch, toast or dismiss happens.
                if (it){
                    if (com.renmeto.videochat.app.modules.ads.AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE)){
                        // The dialog closes only after a successful launch. If no free reward
                        // video is ready, it stays open behind the toast.
                        AdsRewardActivity.Launcher.launch(requireActivity(),false,true)
                        dismissSafely()
                    }else{
                        ToastUtils.showFormattedShort(ResourceUtils.getString(R.string.ads_not_ready_toast))
                    }
                }
            }
        }

        viewBinding.secondContainer.setOnClickListener {
            if(ClickUtils.isClickDouble()){
                return@setOnClickListener
            }
            trackExit()
            dismissSafely()
        }
        // The pulse always starts, because this dialog has no double mode.
        startPulse(viewBinding.tvAnimView)
    }
}
