/*
 * Shows a detail dialog for one privilege. The caller passes a description and a type to
 * setDescription before the view is created. onViewCreated then fills the close button, icon,
 * title and body from those values, using the binding that createBinding kept. onCreateDialog
 * gives the window a bottom-sheet-like animation and lets a tap outside dismiss it.
 */
package com.renmeto.videochat.app.mvp.svipstore.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.PrimeDetailResponse
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogSvipPrivilegeDetailBinding
import app.analytics.setDebouncedClickListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SVipPrivilegeDetailDialog : BaseDialog() {

    private var binding: DialogSvipPrivilegeDetailBinding? = null
    private val logger: Logger = LoggerFactory.getLogger("SVipPrivilegeDetailDialog")

    /**
     * This is set only through setDescription. If it is still null when the view is created, the
     * views are left as the layout defines them.
     */
    private var description: PrimeDetailResponse.Description? = null
    /**
     * A value of 0 picks vipDesc for the body, and any other value picks getsVipDesc().
     */
    private var privilegeType = 0

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        DialogSvipPrivilegeDetailBinding.inflate(inflater).also {
            binding = it
        }

    /**
     * The values are read only in onViewCreated, so calling this after the view exists does not
     * update what is shown.
     */
    fun setDescription(data: PrimeDetailResponse.Description, type: Int) {
        description = data
        privilegeType = type
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogLikeBottomSheetAnimation
        setDismissOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a description, the close button gets no click listener, and the icon, title and
        // body stay unfilled.
        if (description == null) return
        binding?.let {
            // 关闭按钮
            it.ivClose.setDebouncedClickListener { dismissSafely() }
            // 特权图标
            description?.image?.takeIf { image -> image.isNotEmpty() }?.apply {
                // requireActivity throws if the dialog is no longer attached, so that error and
                // any Glide error are logged here instead of crashing. An empty image string skips
                // loading entirely.
                try {
                    Glide.with(requireActivity()).load(description?.image).into(it.ivIcon)
                } catch (e: Exception) {
                    logger.error("SVipPrivilegeDetailDialog :$e")
                }
            }
            // 特权描述
            val privilegeDesc = if (privilegeType == 0) description?.vipDesc else description?.getsVipDesc()
            // The body shows the type-specific description, or the body when it is missing.
            // A missing title or body shows as empty text, not as "null".
            it.tvTitle.text = description?.title ?: ""
            // Example: with type 0 and a null vipDesc, the body falls back to body, and it shows
            // "" if that is null as well.
            it.tvBody.text = privilegeDesc ?: description?.body ?: ""
        }
    }

}
