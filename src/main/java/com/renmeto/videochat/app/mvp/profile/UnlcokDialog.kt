/*
 * Dialog that asks the user to spend unlockCost to unlock an item. The chained setters must be
 * called before the dialog is shown, because onViewCreated reads unlockCost into the title and
 * message only once. An unlock tap passes targetUid and the mid to the listener without dismissing
 * the dialog. A close tap dismisses the dialog and then calls onCancel. Every dismissal also calls
 * onDismiss. With no listener set, the taps only dismiss or do nothing.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogUnlockBinding

class UnlcokDialog : BaseDialog() {
    /**
     * Assigned in createBinding and then used in onViewCreated, so it must not be touched before
     * the view has been created.
     */
    private lateinit var mBinding: DialogUnlockBinding
    private var listener: UnlockListener? = null
    /**
     * These stay at 0, "" and 0 if the setters are never called, and that is what the text and the
     * unlock callback then show.
     */
    private var unlockCost = 0
    private var unlockMid = ""
    private var targetUid = 0

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogUnlockBinding.inflate(inflater)
        return mBinding
    }


    /**
     * Setting this after the view exists does not change the text already shown.
     */
    fun setUnlockCost(unlockCost: Int): UnlcokDialog {
        this.unlockCost = unlockCost
        return this
    }

    fun setTarget(targetUid: Int, mid: String): UnlcokDialog {
        this.unlockMid = mid
        this.targetUid = targetUid
        return this
    }

    fun setListener(onListener: UnlockListener): UnlcokDialog {
        this.listener = onListener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            listener!!.onDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvUnlock.setDebouncedClickListener { onUnlockClick(it) }
        mBinding!!.title.text =
            ResourceHelper.getFormattedString(R.string.app_unlockcost_title, unlockCost.toString())
        mBinding!!.message.text = ResourceHelper.getFormattedString(R.string.app_unlockcost_desc, unlockCost)
        mBinding.ivClose.setDebouncedClickListener { onCloseClick(it) }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * The dialog stays open; closing it is left to the listener.
     */
    private fun onUnlockClick(v: View) {
        if (listener != null) {
            listener!!.onUnlock(targetUid, unlockMid)
        }
    }

    private fun onCloseClick(v: View) {
        dismissSafely()
        if (listener != null) {
            listener!!.onCancel()
        }

    }

    interface UnlockListener {
        fun onUnlock(targetId: Int, mid: String)
        fun onCancel()
        fun onDismiss()
    }
}
