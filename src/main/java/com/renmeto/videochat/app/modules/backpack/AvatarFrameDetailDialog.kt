/*
 * Shows the details of one avatar-frame ticket in a dialog. newInstance packs the ticket and an
 * invalid flag into the fragment arguments, and onViewCreated reads them back under the same keys.
 * bindContent then fills in the title and an expiry line whose wording and colour depend on the
 * flag. It also draws the current user's avatar with the ticket's frame image and makes the close
 * icon dismiss the dialog.
 */
package com.renmeto.videochat.app.modules.backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.FrameTicket
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogBackpackFrameDetailBinding
import g5.ImageLoader

class AvatarFrameDetailDialog : BaseDialog() {
    private lateinit var binding: DialogBackpackFrameDetailBinding
    private var ticket: FrameTicket? = null
    private var isInvalid = false

    companion object {

        /**
         * The two key strings must match the ones onViewCreated reads. A ticket stored under a
         * different key would come back as null.
         */
        fun newInstance(ticket: FrameTicket, isInvalid: Boolean): AvatarFrameDetailDialog {
            val args = Bundle()
            val fragment = AvatarFrameDetailDialog()
            args.putParcelable("KEY_TICKET", ticket)
            args.putBoolean("is_invalid", isInvalid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getThemeResId(): Int {
        return R.style.Dialog_AlertStyle
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        // The binding field is lateinit and is assigned only here, so bindContent depends on this
        // call having run first.
        binding = DialogBackpackFrameDetailBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouchOutside(true)
        ticket = arguments?.getParcelable("KEY_TICKET")
        // A missing flag or missing arguments both give false, so the dialog then shows the
        // ticket's expiry date.
        isInvalid =  arguments?.getBoolean("is_invalid") ?: false
        if (ticket == null) {
            dismissSafely()
        }
        bindContent()
    }

    private fun bindContent() {
        binding.titleText.text = ticket!!.extras.title
        if (isInvalid) {
            binding.expireText.text = ResourceUtils.getString(R.string.bp_expired)
            binding.expireText.setTextColor(ResourceUtils.getColor(R.color.bc_gray2))
        } else {
            // The "expires" string and expiredFmtAt are joined with no separator between them.
            val expire = ResourceUtils.getString(R.string.bp_expires) + ticket!!.expiredFmtAt
            binding.expireText.text = expire
            binding.expireText.setTextColor(ResourceUtils.getColor(R.color.bc_green))
        }
        // When there is no current user or no available avatar, an empty string is passed to the
        // image loader.
        ImageLoader.getInstance().load(binding.avatarImage, CurrentUserHelper.getInstance().getUser()?.getAvailableAvatar() ?: "")
        ImageLoader.getInstance().load(binding.frameImage, ticket!!.extras.frameUrl)
        binding.ivClose.setDebouncedClickListener {
            dismissSafely()
        }
    }
}
