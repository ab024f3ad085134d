/*
 * Shows a bottom sheet that announces free match coins. It shows the count as "+N" and in a
 * formatted description. The start button posts ResetEvent and closes the dialog; the close icon
 * only closes it. Calling showDialog marks the free-match tips as shown.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.markFreeMatchTipsShown
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogFreeMatchCoinsBinding
import app.analytics.setDebouncedClickListener
import app.config.ResetEvent

class FreeMatchCoinsDialog : BaseManagedDialog() {

    private lateinit var mBinding: DialogFreeMatchCoinsBinding
    private var coinCount: Int = 0

    private fun setupViews() {
        // For a count of 5, this shows "+5".
        mBinding.tvCoins.text = "+$coinCount"
        mBinding.tvDesc.text = ResourceUtils.getString(R.string.free_match_coins_desc, coinCount)
        mBinding.ivClose.setDebouncedClickListener { dismiss() }
        mBinding.tvStart.setDebouncedClickListener { onStartClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        // The mark is written after super.showDialog returns, so it is tied to the show request
        // and not to view creation.
        markFreeMatchTipsShown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogBottomEnterAnimation
        // A touch outside does not close the dialog, so only the close icon or the start button
        // closes it.
        setDismissOnTouchOutside(false)
        return dialog
    }

    private fun onStartClick() {
        // The event is posted before the dialog is dismissed.
        ResetEvent.post()
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogFreeMatchCoinsBinding.inflate(inflater)
        return mBinding
    }
}
