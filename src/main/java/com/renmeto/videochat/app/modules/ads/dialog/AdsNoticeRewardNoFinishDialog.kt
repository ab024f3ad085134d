/*
 * Shown when a reward ad was not watched to the end, this dialog displays the remaining count from
 * AdsManager's reward config and offers a retry. The rewatch button brackets
 * AdsManager.checkRiskControl between notifyActivityDismissed and notifyActivityShown. When the
 * check reports showed, it opens the NOTICE ad dialog tagged "rewatch" and dismisses itself. The
 * close icon records an exit and dismisses.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.config2.AdPlacement
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.databinding.DialogAdsRewardNoticeNoFinishBinding

/**
 * Classname AdsNoticeRewardNoFinishDialog
 */
class AdsNoticeRewardNoFinishDialog : BaseAdsDialog() {

    companion object {
        fun newInstance() = AdsNoticeRewardNoFinishDialog().apply { arguments = Bundle() }
    }

    private lateinit var viewBinding: DialogAdsRewardNoticeNoFinishBinding

    override fun getThemeResId(): Int = R.style.customDialog

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsRewardNoticeNoFinishBinding.inflate(inflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    override fun onViewCreated(view: View, timeList: Bundle?) {
        super.onViewCreated(view, timeList)
        setupViews()
    }

    private fun setupViews() {
        // A null config or count shows "0", and the coloured span uses the same string.
        val text = (AdsManager.getRewardInterConfig()?.remainingCount() ?: 0).toString()
        SpannableTextBuilder("${ResourceUtils.getString(R.string.coin)}: $text")
            .colorText(
                text,
                Color.parseColor("#ffdc7b")
            ).applyTo(viewBinding.tvTitle2)
        viewBinding.tvRewatch.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackClick()
            // notifyActivityShown is called in the callback only while the fragment is still
            // attached.
            notifyActivityDismissed()
            AdsManager.checkRiskControl("3", showVideoAd = true) { showed ->
                if (!isAdded || isDetached) return@checkRiskControl

                notifyActivityShown()
                // When showed is false the dialog stays open so the user can tap rewatch again.
                if (showed) {
                    // The next dialog is placed on parentFragmentManager before this one
                    // dismisses, so it outlives this fragment.
                    AdsManager.showDialogByType(
                        parentFragmentManager,
                        accountType = AdPlacement.AccountType.NOTICE,
                        "rewatch"
                    )
                    dismissSafely()
                }
            }
        }
        viewBinding.ivClose.setOnClickListener {
            trackExit()
            dismissSafely()
        }
        startPulse(viewBinding.tvAnimView)
    }
}
