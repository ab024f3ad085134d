/*
 * Offers a reward ad as an alternative to leaving the app. Tapping the body runs a risk check, a
 * reward readiness check and a GDPR consent check, then launches AdsRewardActivity and dismisses
 * the dialog. When the consent check reports true, the launch is deferred through
 * pendingRewardOpen until onResume. Tapping the second container dismisses the dialog. The
 * callbacks from setCallbacks fire on every tap, even taps the double-click filter drops.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import app.config2.AdPlacement
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.DialogAdsRewardExitConfirmBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class AdsExitConfirmDialog : BaseAdsDialog() {

    private lateinit var viewBinding: DialogAdsRewardExitConfirmBinding
    private var confirmCallback: (() -> Unit)? = null
    private var exitCallback: (() -> Unit)? = null
    /**
     * Set by the consent callback and consumed exactly once in onResume.
     */
    private var pendingRewardOpen = false

    companion object {
        fun newInstance(): AdsExitConfirmDialog {
            return AdsExitConfirmDialog()
        }
    }

    init {
        // Runs at construction, so calling newInstance sets the business source even if the dialog
        // is never shown.
        AdsManager.setBusinessSource(AdPlacement.AccountType.FREE, "exit_app")
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsRewardExitConfirmBinding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int {
        return R.style.Theme_Chat_Dialog
    }

    /**
     * Either callback may be null; each is invoked before the double-click filter.
     */
    fun setCallbacks(onConfirm: (() -> Unit)?, onExit: (() -> Unit)?) {
        confirmCallback = onConfirm
        exitCallback = onExit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches and back presses are both ignored, so only the two click targets close
        // the dialog.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before launching, so a second resume does not open the reward page
        // again.
        if (pendingRewardOpen) {
            pendingRewardOpen = false
            AdsRewardActivity.launch(requireActivity())
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        // For example, a reward count of 5 gives "+5".
        viewBinding.buttonView.text = "+" + AdsManager.getRewardCount()
        viewBinding.bodyView.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            confirmCallback?.invoke()
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            trackClick()
            // Paired with notifyActivityShown in the risk-check callback, which surrounds the
            // asynchronous check.
            notifyActivityDismissed()
            AdsManager.checkRiskControl("1", true) {
                // The callback can arrive after the dialog is gone, and requireActivity would then
                // throw, so the flow stops here.
                if (!isAdded || isDetached) return@checkRiskControl
                notifyActivityShown()
                // On a false result nothing happens and the dialog stays open.
                if (it) {
                    if (AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE)) {
                        AdsManager.checkGdprConsent(requireActivity()) {
                            if (!isAdded || isDetached) return@checkGdprConsent
                            // True defers the launch to onResume; false launches and dismisses at
                            // once.
                            if (it) {
                                // 等页面恢复后再打开
                                pendingRewardOpen = true
                            } else {
                                AdsRewardActivity.launch(requireActivity())
                                dismissSafely()
                            }
                        }
                    } else {
                        // The dialog stays open, so the user can tap again or exit.
                        ToastUtils.showStringShort(R.string.ads_reward_not_ready)
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        viewBinding.secondContainer.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // Tracking and exitCallback run before the double-click filter; only the dismiss is
            // filtered.
            trackExit()
            exitCallback?.invoke()
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            dismissSafely()
            NBSActionInstrumentation.onClickEventExit()
        }
        startPulse(viewBinding.tvAnimView)
    }
}
