/*
 * Tells a user that a child-safety ban limits their access, then hands their choice to a listener.
 * The dialog ignores touches outside it and the back key, so the only ways out are its two
 * buttons. setBanTime and setListener must be called before the view is created for the message
 * and callbacks to apply.
 */
package com.renmeto.videochat.app.mvp.login.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogChildBanTipBinding

import app.analytics.setDebouncedClickListener

class ChildBanTipDialog : BaseDialog() {

    private var banTime: Long = 0L
    private lateinit var binding: DialogChildBanTipBinding
    private var listener: BanTipListener? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogChildBanTipBinding.inflate(inflater)
        return binding
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    override fun onBackPressed() {
    }

    fun setBanTime(time: Long) {
        this.banTime = time
    }

    fun setListener(listener: BanTipListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        binding.tvContent.text =
            ResourceUtils.getString(R.string.child_ban_permission)
        // A ban time of 0 or less keeps the generic message; a positive value is formatted into
        // the timed tip.
        if (banTime > 0) {
            binding.tvContent.text =
                ResourceUtils.formatString(R.string.child_ban_permission_tip, banTime)
        }
        // Each button calls the listener first and then dismisses; with no listener it only
        // dismisses.
        binding.tvBtnCancel.setDebouncedClickListener {
            listener?.onCancel()
            this.dismiss()
        }
        binding.tvAppeal.setDebouncedClickListener {
            listener?.onAppeal()
            this.dismiss()
        }
    }

    interface BanTipListener {
        fun onCancel()
        fun onAppeal()
    }
}
