/*
 * Shows a list of MoreDialogItem rows above a cancel button and lets callbacks decide whether a
 * tap closes the dialog. onViewCreated builds a RecyclerView adapter over items. Each row tap
 * hands the fragment's Dialog and the row's data to itemClickCallback, and the dialog is dismissed
 * only on a true result. The cancel button dismisses directly when no cancelCallback is set and
 * otherwise follows that callback's result. When set, onDismissCallback runs on every dismissal
 * through the onDismiss override.
 */
package com.renmeto.videochat.app.widget.dialog.comm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

import com.renmeto.videochat.R
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogCommMoreBinding

import app.more.MoreDialogItem

/**
 *将拦截封装到对应的dialog中去
 * onDismissCallback dialog被销毁时的回调，cancelCallback/itemClickCallback点击事件的回调，如果弹框需要被关闭，返回true，外部就会进行dismiss操作
 */
class CommMoreDialog : BaseDialog() {

    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Starts empty, and the adapter is built over this list in onViewCreated.
     */
    private var items: MutableList<MoreDialogItem> = ArrayList()
    private var adapter: BaseRecyclerViewAdapter<MoreDialogItem>? = null
    private var cancelCallback: ((Dialog) -> Boolean)? = null
    private var itemClickCallback: ((Dialog, MoreDialogItem) -> Boolean)? = null

    private lateinit var mBinding: DialogCommMoreBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogCommMoreBinding.inflate(inflater)
        return mBinding
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applies CommonDialogTheme as the window's animation style. The step is skipped when the
        // dialog has no window.
        dialog.window?.attributes?.windowAnimations = R.style.CommonDialogTheme
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        if (context != null) {
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter is created only when a context is available, but the cancel button below
            // is bound either way.
            adapter = BaseRecyclerViewAdapter(context, items, R.layout.vh_more_item) { convertView, data, index ->
                convertView.findViewById<View>(R.id.more_dialog_top_divider).visibility =
                        if (index > 0) View.VISIBLE else View.GONE
                convertView.findViewById<TextView>(R.id.more_dialog_item_title).text =
                        data.title
                convertView.findViewById<View>(R.id.more_dialog_item_tips)
                        .setVisibleOrGone(data.isShowDot)
                convertView.setDebouncedClickListener {
                    // With no item callback, a row tap does nothing. dialog!! expects the
                    // fragment's Dialog to exist while its view is shown.
                    itemClickCallback?.invoke(dialog!!, data)?.let { shouldDismiss ->
                        if (shouldDismiss) {
                            dismiss()
                        }
                    }
                }
            }
            mBinding.recyclerView.adapter = adapter
        }

        mBinding.tvCancelBtn.setDebouncedClickListener {
            // Without a cancel callback, cancel always dismisses. With one, the dialog stays open
            // whenever the callback returns false.
            if (cancelCallback == null) {
                dismiss()
            } else {
                cancelCallback?.let { callback ->
                    val shouldDismiss = callback.invoke(dialog!!)
                    if (shouldDismiss) dismiss()
                }
            }
        }
    }

}
