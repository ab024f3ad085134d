/*
 * Shows a free-match reward dialog, closable only through its buttons, that displays the count
 * from the "count" argument and reports analytics when created. The close icon runs the cancel
 * callback, dismisses, then reports a cancel event with the same fields. The subtitle posts
 * ResetEvent, runs the ok callback and dismisses.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.databinding.DialogAdsUgcFreeMatchRewardBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.config.ResetEvent

@NBSInstrumented
class AdsUGCFreeMatchRewardDialog : BaseAdsDialog() {

    private lateinit var binding: DialogAdsUgcFreeMatchRewardBinding

    /**
     * Both callbacks are called with safe calls, so a null one only skips that step.
     */
    private var onOkCallback: (() -> Unit)? = null

    private var onCancelCallback: (() -> Unit)? = null

    /**
     * Resolved once, on first use in setupViews after the arguments are in place; with no
     * arguments Bundle, the count is 0.
     */
    private val countLazy =
        lazy { arguments?.getInt("count") ?: 0 }

    private val count by countLazy

    override fun getThemeResId(): Int {
        return R.style.ad_dialog
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogAdsUgcFreeMatchRewardBinding.inflate(inflater)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)

        // The show and cancel events carry the same source, type and ad_type values from
        // AdsManager, so the two reports can be paired.
        AnalyticsTracker2.create("AD_FREE_MATCH_REWARD_POP")
            .addParam("source", AdsManager.adSource)
            .addParam("type", AdsManager.freeMatchEventType)
            .addParam("ad_type", AdsManager.rewardTypeName).report()
    }

    private fun setupViews() {
        binding.titleView.text = count.toString()
        binding.iconImage.setOnClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            // Close
            onCancelCallback?.invoke()
            dismissSafely()
            AnalyticsTracker2.create("AD_FREE_MATCH_REWARD_POP_CANCEL")
                .addParam("source", AdsManager.adSource)
                .addParam("type", AdsManager.freeMatchEventType)
                .addParam("ad_type", AdsManager.rewardTypeName).report()
        }
        // ResetEvent is posted before the ok callback runs and before the dialog is dismissed.
        binding.subtitleView.setOnClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            // ok
            ResetEvent.post()
            onOkCallback?.invoke()
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object
}
