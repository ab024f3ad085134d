/*
 * Shows the result of a VIP subscription in a dialog that ignores taps outside it; its icon, texts
 * and analytics events depend on a success flag. newInstance packs success, desc and reason into
 * the fragment arguments, onCreate reads them back, and onViewCreated binds the views from them,
 * so the state survives recreation through the arguments. The primary tap logs an event and runs
 * the caller's callback without dismissing the dialog, while the close button logs an event and
 * dismisses it.
 */
package com.renmeto.videochat.app.mvp.vipstore

import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogVipSubStateBinding
import spans.RoundedTagSpan

/**
 * 会员订阅结果弹窗，按成功/失败展示不同内容。
 */
class VipSubStateDialog : BaseDialog() {
    /**
     * Assigned in createBinding; onViewCreated reads it, so the binding must exist by then.
     */
    private lateinit var mBinding: DialogVipSubStateBinding

    private var success: Boolean = false
    private var desc: String = ""
    private var reason: String = ""
    /** 点击主按钮回调 */
    private var onActionCallback: (() -> Unit)? = null

    /**
     * The callback lives only in this field, not in the arguments, so it has to be set on the
     * instance that is shown.
     */
    fun setOnActionCallback(cb: (() -> Unit)?) {
        onActionCallback = cb
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogVipSubStateBinding.inflate(inflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give the failure layout with an empty desc and reason.
        success = arguments?.getBoolean(ARG_SUCC) ?: false
        desc = arguments?.getString(ARG_DESC) ?: ""
        reason = arguments?.getString(ARG_REASON) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.Animation_QuotaRankingDialog
        setDismissOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (success) {
            EventTracker.logEventNoParams("VIP_SUBSCRIBE_SUCCEED_POPUP")
        } else {
            EventTracker.logEventWithParamAgain("VIP_SUBSCRIBE_FAILED_POPUP", "reason", reason)
        }

        // 图标/背景/文案按成败切换
        mBinding.iconImage.setImageResource(if (success) R.drawable.ic_vip_subsucc else R.drawable.ic_failed_red)
        mBinding.ivColorBack.visibility = if (success) View.VISIBLE else View.GONE
        mBinding.actionText.text = ResourceUtils.getString(if (success) R.string.ok_btn else R.string.VIP_storepopup_button)

        if (success) {
            // 成功：以格式化文案显示 desc
            ResourceUtils.setFormattedText(R.string.unlim, mBinding.titleText, desc)
        } else {
            // 失败：desc 及两侧空格加背景高亮
            val prefix = ResourceUtils.getString(R.string.pay_vip_failed) + " "
            // The text is prefix, two spaces, desc, three spaces, then the suffix; prefix already
            // ends in a space.
            val text = prefix + "  " + desc + "   " + ResourceUtils.getString(R.string.pay_vip_failed_suffix)
            val sp = SpannableStringBuilder(text)
            // The span starts right after prefix and covers desc.length + 4 characters: the two
            // leading spaces, desc and two of the three trailing spaces, which leaves one plain
            // space before the suffix. With a 7-character prefix and a 3-character desc, it covers
            // characters 7 up to 14, seven in all.
            sp.setSpan(
                RoundedTagSpan(
                    Color.parseColor("#fed882"),
                    Color.parseColor("#844f00"),
                    SizeUtils.dp2px(25f),
                ),
                prefix.length,
                prefix.length + desc.length + 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            mBinding.titleText.text = sp
        }

        mBinding.expireText.text = ResourceUtils.getString(if (success) R.string.vip_ex_xx_days else R.string.vip_xx_days)

        // Tapping here logs a success or failure click and runs onActionCallback; the dialog
        // itself is not dismissed here.
        mBinding.expireText.setDebouncedClickListener {
            if (success) {
                EventTracker.logEventWithParamAgain("VIP_SUBSCRIBE_SUCCEED_CLICK", "click", "ok")
            } else {
                EventTracker.logEventWithTwoParamsAgain("VIP_SUBSCRIBE_FAILED_CLICK", "click", "become_vip", "reason", reason)
            }
            onActionCallback?.invoke()
        }
        mBinding.ivCloseBtns.setDebouncedClickListener {
            if (success) {
                EventTracker.logEventWithParamAgain("VIP_SUBSCRIBE_SUCCEED_CLICK", "click", "close")
            } else {
                EventTracker.logEventWithTwoParamsAgain("VIP_SUBSCRIBE_FAILED_CLICK", "click", "close", "reason", reason)
            }
            dismiss()
        }
    }

    companion object {
        private const val ARG_SUCC = "isSucc"
        private const val ARG_DESC = "desc"
        private const val ARG_REASON = "reason"

        /**
         * @param success 成功/失败
         * @param desc 描述文案
         * @param reason 失败原因（埋点用）
         */
        fun newInstance(success: Boolean, desc: String, reason: String): VipSubStateDialog {
            val args = Bundle().apply {
                putBoolean(ARG_SUCC, success)
                putString(ARG_DESC, desc)
                putString(ARG_REASON, reason)
            }
            return VipSubStateDialog().apply { arguments = args }
        }
    }
}
