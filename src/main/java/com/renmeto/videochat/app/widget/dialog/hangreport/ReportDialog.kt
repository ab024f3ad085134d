/*
 * Shows a dialog with a list of report reasons next to a screenshot preview, where tapping a row
 * passes that reason straight to the callback with no separate selection step. Taps outside the
 * dialog are ignored, and the cancel button closes it. setupViews wires the list and the image
 * after the base class has created the views.
 */
package com.renmeto.videochat.app.widget.dialog.hangreport

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import app.analytics.toDisplayText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.report.ReportReason
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogPcReportBinding
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip
import java.io.File

class ReportDialog : BaseDialog() {

    private lateinit var binding: DialogPcReportBinding
    private val reasons = mutableListOf<ReportReason>()
    /**
     * Receives the tapped reason; while it is null, tapping a row has no effect.
     */
    private var reasonCallback: ((reason: ReportReason) -> Unit)? = null
    private var screenshotFile: File? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogPcReportBinding.inflate(inflater)
        return binding
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val answer = super.onCreateDialog(savedInstanceState)
        answer.window?.attributes?.apply {
            windowAnimations = R.style.DialogAnimation_Bottom
        }
        // Taps outside the dialog do not close it; the cancel button calls dismissSafely instead.
        setDismissOnTouchOutside(false)
        return answer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        binding.tvCancel.setDebouncedClickListener {
            dismissSafely()
        }
    }

    private fun setupViews() {
        context?.let { context ->
            binding.reasonList?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = BaseRecyclerViewAdapter(context, reasons, R.layout.item_pc_report) { view, reason, index ->
                    view.findViewById<TextView>(R.id.title).text = reason.title.toDisplayText()
                    view.setDebouncedClickListener {
                        // The qualified this reaches the dialog's callback from inside the
                        // RecyclerView's apply block; each tap calls it again, and the dialog
                        // stays open.
                        this@ReportDialog.reasonCallback?.invoke(reason)
                    }
                }
            }

            binding.closeButton?.let {
                // The image is loaded only while an activity is attached, with a 16dp corner
                // radius converted to pixels.
                activity?.let {
                    Glide.with(it).load(screenshotFile).apply(RequestOptions.bitmapTransform(RoundedCorners(context.dip(16)))).into(binding.closeButton)
                }
            }
        }
    }
}
