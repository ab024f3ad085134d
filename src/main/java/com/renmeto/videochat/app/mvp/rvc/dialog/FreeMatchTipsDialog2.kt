/*
 * Shows a centered tip about free matches. The description comes from a format string, with the
 * coin count styled and a "[matchpic]" placeholder replaced by a 16dp icon. Building the view logs
 * a show event. The close and start buttons each log a click event with their own method value
 * before closing, and start also posts ResetEvent. Calling showDialog marks the free-match tips as
 * shown.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.markFreeMatchTipsShown
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogFreeMatchTips2Binding
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import app.config.ResetEvent

class FreeMatchTipsDialog2 : BaseManagedDialog() {

    private lateinit var mBinding: DialogFreeMatchTips2Binding
    private var coinCount: Int = 0

    private fun setupViews() {
        val freeMatchStr = ResourceUtils.getString(R.string.free_match_tips_desc2, coinCount)
        val freeMatch = SpannableString(freeMatchStr)
        // Both indexes come from the formatted string, so it must contain the count's digits and
        // the placeholder, with the count first. indexOf finds the first match of the digits.
        val coinCountIndex = freeMatchStr!!.indexOf(coinCount.toString())
        val imageIndex = freeMatchStr.indexOf("[matchpic]")
        // The styled span runs from the count up to the character just before the placeholder. For
        // example, in "Win 20 coins free [matchpic]", coinCountIndex is 4 and imageIndex is 18, so
        // the span is 4 to 17 and styles "20 coins free".
        freeMatch.setSpan(
            TextAppearanceSpan(requireContext(), R.style.freeMatchSpan),
            coinCountIndex,
            imageIndex - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val drawable = ResourceUtils.getDrawable(R.drawable.free_match_tips)!!
        // An ImageSpan draws the drawable within its bounds, so the icon is set to a 16dp square
        // here.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f))
        // replaces the "[matchpic]" placeholder with the image
        freeMatch.setSpan(
            SpanUtils.BaselineImageSpan(drawable),
            imageIndex,
            imageIndex + 10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.tvContent.text = freeMatch
        mBinding.ivClose.setDebouncedClickListener { dismissDialog() }
        mBinding.tvStart.setDebouncedClickListener { onMatchGirlClick() }
        // This runs from onViewCreated, so the show event is logged each time the view is created.
        EventTracker.logEventNoParams("FREE_GIRL_MATCH_POP_SHOW")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        markFreeMatchTipsShown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogCenterEnterAnimation
        return dialog
    }

    private fun dismissDialog() {
        EventTracker.logEventWithParamAgain(
            "FREE_GIRL_MATCH_POP_CLICK",
            "method",
            "close"
        )
        dismiss()
    }

    private fun onMatchGirlClick() {
        // ResetEvent is posted before the click is logged and the dialog is dismissed.
        ResetEvent.post()
        EventTracker.logEventWithParamAgain(
            "FREE_GIRL_MATCH_POP_CLICK",
            "method",
            "match_girl"
        )
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogFreeMatchTips2Binding.inflate(inflater)
        return mBinding
    }
}
