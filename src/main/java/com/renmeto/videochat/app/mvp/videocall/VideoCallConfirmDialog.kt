/*
 * Asks the user to confirm a paid video call and shows the price with coin icons. newInstance puts
 * the price in the arguments bundle, and it is read lazily from there, falling back to 0.
 * onViewCreated fills the text and wires two click targets. Each target runs its callback and then
 * dismisses the dialog. The callbacks are plain fields, not bundle entries, so a recreated dialog
 * has none until they are set again.
 */
package com.renmeto.videochat.app.mvp.videocall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogVideoCallConfirmBinding

class VideoCallConfirmDialog : BaseManagedDialog() {
    private lateinit var mBinding: DialogVideoCallConfirmBinding
    private var onConfirmCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    /**
     * The price is read once, on first use in onViewCreated. Missing arguments or a missing key
     * give 0.
     */
    private val price: Int by lazy { arguments?.getInt("price") ?: 0 }

    companion object {
        fun newInstance(price: Int): VideoCallConfirmDialog {
            val dialog = VideoCallConfirmDialog()
            val args = Bundle()
            args.putInt("price", price)
            dialog.arguments = args
            return dialog
        }
    }


    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // mBinding is lateinit, and onViewCreated reads it, so this must have run before then.
        mBinding = DialogVideoCallConfirmBinding.inflate(inflater)
        return mBinding
    }

    fun setOnConfirmCallback(callback: (() -> Unit)?) {
        this.onConfirmCallback = callback
    }

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        this.onCancelCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val priceText = ResourceUtils.getFormattedString(
            R.string.video_call_confirm_dialog_confirm_text,
            price
        )
        mBinding.cancelText.text = priceText
        // The formatted price text goes into cancelText first, so the coin icons are added to that
        // text at 16 dp by 16 dp.
        SpanUtils.addCoinIcons(
            mBinding.cancelText,
            DensityUtils.dpToPx(16f),
            DensityUtils.dpToPx(16f)
        )

        // buttonLayout runs the confirm callback and confirmText runs the cancel callback. Each
        // callback runs before dismissSafely, and a null callback only dismisses.
        mBinding.buttonLayout.setDebouncedClickListener {
            onConfirmCallback?.invoke()
            dismissSafely()
        }

        mBinding.confirmText.setDebouncedClickListener {
            onCancelCallback?.invoke()
            dismissSafely()
        }
    }
}
