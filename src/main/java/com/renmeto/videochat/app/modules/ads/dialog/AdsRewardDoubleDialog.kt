/*
 * Shows a reward dialog that the user can't cancel by tapping outside or pressing back, with the
 * reward points and the current points balance, and one main action chosen by the is_double_reward
 * argument. In double mode the main button opens PointsExchangeActivity or shows a toast.
 * Otherwise it runs AdsManager's risk check and opens AdsRewardActivity when a free reward video
 * is ready. The secondary container closes the dialog, first posting an enabled ToggleState when
 * the ad source is "match_over".
 */
package com.renmeto.videochat.app.modules.ads.dialog

import app.config2.AdPlacement
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.DialogAdsRewardDoubleBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.config.ToggleState
import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class AdsRewardDoubleDialog : BaseAdsDialog() {

    /**
     * Read once in onCreate and used by populateViews and the click handler, so arguments must be
     * set before the fragment is created.
     */
    private var doubleReward: Boolean = false
    private lateinit var viewBinding: DialogAdsRewardDoubleBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsRewardDoubleBinding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int {
        return 2132017476
    }

    companion object{
        /**
         * Always build the dialog through here, because onCreate reads the flag back under the
         * same "is_double_reward" key.
         */
        fun newInstance(doubleReward: Boolean):AdsRewardDoubleDialog {
            val dialog = AdsRewardDoubleDialog()
            val bundle = Bundle()
            bundle.putBoolean("is_double_reward", doubleReward)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments or the key are missing, this falls back to false, which means the watch-ad
        // mode.
        doubleReward = arguments?.getBoolean("is_double_reward")?:false
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()
    }

    private fun populateViews() {
        // When getRewardParameter() returns null, the button shows "+0".
        viewBinding.buttonView.text = "+${com.renmeto.videochat.app.modules.ads.AdsManager.getRewardParameter()?.rewardPoints ?: 0}"
        // The balance number is coloured, and the [pointspic] token goes to
        // replaceIconsWithDrawables at 16 dp. For example, points 250 gives "<points_balance>: 250
        // [pointspic]" with 250 in the highlight colour.
        SpannableTextBuilder("""${ResourceUtils.getString(R.string.points_balance)}: ${
            AdsManager.getRewardParameter()?.points ?: 0
        } [pointspic]""")
            .colorText(AdsManager.getRewardParameter()?.points?.toString()?:"0", Color.parseColor("#ffdc7b"))
            .replaceIconsWithDrawables(DensityUtils.dpToPx(16f))
            .applyTo(viewBinding.tvTitle2)

        // Double mode hides the ad tag and uses the double-reward label. The other mode shows the
        // tag and a 20 dp icon label.
        if (doubleReward){

            viewBinding.tvGoAds.text = ResourceUtils.getString(R.string.ads_double_reward_button)
            viewBinding.tvAdsTag.visibility = View.GONE
        }else{
            SpannableTextBuilder(ResourceUtils.getString(R.string.ads_watch_for_points))
                .replaceIconsWithDrawables(DensityUtils.dpToPx(20f))
                .applyTo(viewBinding.tvGoAds)
            viewBinding.tvAdsTag.visibility = View.VISIBLE
        }
        viewBinding.tvGoAds.setOnClickListener {
            if(ClickUtils.isClickDouble()){
                return@setOnClickListener
            }
            trackClick()
            // Double mode never reaches the risk check. The dialog closes whether or not the
            // exchange screen opened.
            if (doubleReward){
                if (com.renmeto.videochat.app.modules.ads.AdsManager.isPointsNoviceAvailable()){
                    PointsExchangeActivity.launch(requireActivity(),"mult_rewards")
                }else{
                    ToastUtils.showStringShort(R.string.points_novice_unavailable)
                }

                dismissSafely()
                return@setOnClickListener

            }
            // This is paired with notifyActivityShown inside the callback, so the activity is
            // marked dismissed only while the asynchronous risk check is pending.
            notifyActivityDismissed()
            AdsManager.checkRiskControl("2",true){
                // If the fragment is gone by the time the check returns, this stops the handler
                // before requireActivity() can throw.
                if (!isAdded || isDetached) return@checkRiskControl
                notifyActivityShown()
                // A false result does nothing, and the dialog stays open.
                if (it){
                    if (com.renmeto.videochat.app.modules.ads.AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE)){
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

            // TextUtils.equals tolerates a null ad source. Only "match_over" posts the
            // ToggleState, and it is posted before the dismiss.
            if (TextUtils.equals(AdsManager.getAdSource(),"match_over")){
                val toggleState = ToggleState()
                toggleState.enabled = true
                EventBus.getDefault().post(toggleState)
            }
            dismissSafely()
        }
        // The pulse animation runs only in the watch-ad mode.
        if (doubleReward.not()) startPulse(viewBinding.tvAnimView)
    }
}
