/*
 * Shows a match warning whose close icon and confirm button both just dismiss it. onCreateDialog
 * sets the DialogAnimationV2 window animation on the dialog returned by BaseDialog before handing
 * it back.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.renmeto.videochat.R
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.UiMatchWarningBinding

import app.analytics.setDebouncedClickListener

class MatchWarningDialog : BaseDialog() {
    private lateinit var mBinding: UiMatchWarningBinding

    private fun initViews() {
        // The two handlers are kept separate even though both only call dismiss(), so the close
        // and confirm paths can change independently.
        mBinding.ivClose.setDebouncedClickListener {
            onCloseClick(it)
        }
        mBinding.tvConfirm.setDebouncedClickListener {
            onConfirmClick(it)
        }
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View){
        dismiss()
    }
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = UiMatchWarningBinding.inflate(inflater)
        return mBinding
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationV2
        // False is passed here, so a tap outside the window does not count as a way to close it.
        // Only the two buttons are wired to dismiss.
        setDismissOnTouchOutside(false)
        return dialog
    }
}
