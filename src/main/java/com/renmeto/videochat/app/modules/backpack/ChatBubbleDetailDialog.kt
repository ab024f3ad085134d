/*
 * Shows one chat-bubble ticket in a detail dialog. The ticket and the expired flag arrive through
 * the arguments built by newInstance and are read back in onViewCreated. bindViews then fills the
 * title, the expiry line, the message text color and the nine-patch bubble background from the
 * ticket's extras. The expired flag changes only the expiry line's text and color.
 */
package com.renmeto.videochat.app.modules.backpack

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.ChatBubbleTicket
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.imageloader.NinePatchDrawableUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogBackpackBubbleDetailBinding
import app.analytics.setDebouncedClickListener

class ChatBubbleDetailDialog : BaseDialog() {

    private lateinit var mBinding: DialogBackpackBubbleDetailBinding

    /**
     * Read in onViewCreated; bindViews dereferences it with !!, so it must be set before bindViews
     * runs.
     */
    private var ticket: ChatBubbleTicket? = null
    private var isInvalid: Boolean = false

    companion object {
        /**
         * The keys "KEY_TICKET" and "is_invalid" must match those read in onViewCreated.
         */
        fun newInstance(ticket: ChatBubbleTicket, isInvalid: Boolean): ChatBubbleDetailDialog {
            val dialog = ChatBubbleDetailDialog()
            val bundle = Bundle()
            bundle.putParcelable("KEY_TICKET", ticket)
            bundle.putBoolean("is_invalid", isInvalid)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getThemeResId(): Int {
        return R.style.BackpackDetailDialog
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        mBinding = DialogBackpackBubbleDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside closes the dialog, as does the close button bound in bindViews.
        setDismissOnTouchOutside(true)
        ticket = arguments?.getParcelable("KEY_TICKET")
        isInvalid = arguments?.getBoolean("is_invalid") ?: false
        if (ticket == null) {
            dismissSafely()
        }
        bindViews()
    }

    private fun bindViews() {
        mBinding.tvTitle.text = ticket!!.extras.title
        if (isInvalid) {
            mBinding.tvExpired.text = ResourceUtils.getString(R.string.backpack_expired_at_invalid)
            mBinding.tvExpired.setTextColor(ResourceUtils.getColor(R.color.text_invalid_color))
        } else {
            // The expired_at label and expiredFmtAt are joined directly, with no separator added
            // here.
            mBinding.tvExpired.text =
                ResourceUtils.getString(R.string.backpack_expired_at) + ticket!!.expiredFmtAt
            mBinding.tvExpired.setTextColor(ResourceUtils.getColor(R.color.text_hint_color))
        }

        // Color.parseColor throws for a missing or malformed color string. Catching it here lets
        // the message keep its layout color instead of ending the dialog with an exception.
        try {
            mBinding.tvMessage.setTextColor(Color.parseColor(ticket!!.extras.msgTextColor))
        } catch (e: Throwable) {
        }


        // The bubble background comes from the ticket's msgBgUrl as a nine-patch, so it stretches
        // around the sample message.
        NinePatchDrawableUtils.loadBackground(mBinding.flBubbleBg, ticket!!.extras.msgBgUrl)

        // The close icon uses the same dismissSafely call as the missing-ticket case.
        mBinding.ivClose.setDebouncedClickListener {
            dismissSafely()
        }

    }
}
