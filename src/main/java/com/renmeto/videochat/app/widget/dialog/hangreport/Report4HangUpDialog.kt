/*
 * Shows a dialog with a rounded screenshot preview and a single-choice list of report reasons, and
 * passes the chosen reason to a callback when Continue is tapped. selectedIndex is the state the
 * parts share: the row binder reads it to mark the highlighted row, row taps change it and redraw
 * the list, and the Continue handler reads it to pick the reason.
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
import com.renmeto.videochat.databinding.DialogPcHangReportBinding
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip
import java.io.File

class Report4HangUpDialog : BaseDialog() {

    private lateinit var binding: DialogPcHangReportBinding
    /**
     * Position in reasons of the highlighted row; it starts at 0 so the first reason is
     * preselected, and dismissSafely sets it back to 0.
     */
    private var selectedIndex: Int = 0
    private val reasons = mutableListOf<ReportReason>()
    private var adapter: BaseRecyclerViewAdapter<ReportReason>? = null

    private var reasonCallback: ((reason: ReportReason) -> Unit)? = null
    private var screenshotFile: File? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogPcHangReportBinding.inflate(inflater)
        return binding
    }

    // Resets the selection so the next showing starts from the first reason.
    override fun dismissSafely() {
        selectedIndex = 0
        super.dismissSafely()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val answer = super.onCreateDialog(savedInstanceState)
        answer.window?.attributes?.apply {
            windowAnimations = R.style.DialogAnimation_Bottom
        }
        // Taps outside the dialog do not close it, so the close icon is the visible way out.
        setDismissOnTouchOutside(false)
        return answer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        binding.ivClose.setDebouncedClickListener {
            dismissSafely()
        }

        binding.tvContinue.setDebouncedClickListener {
            // The bounds check covers an empty reasons list, where index 0 would be out of range;
            // the tap then does nothing.
            if (selectedIndex >= 0 && selectedIndex < reasons.size) {
                reasonCallback?.invoke(reasons[selectedIndex])
            }
        }
    }

    private fun setupViews() {
        context?.let { context ->
            binding.reasonList.layoutManager = LinearLayoutManager(context)
            // The binder runs for each row and marks the row selected when its index equals
            // selectedIndex, so the highlight always follows that field.
            adapter = BaseRecyclerViewAdapter(context, reasons, R.layout.item_pc_hang_report) { view, reason, index ->
                view.isSelected = selectedIndex == index
                view.findViewById<TextView>(R.id.reason).text = reason.title.toDisplayText()
                view.setDebouncedClickListener {
                    // Tapping the row that is already selected does nothing; otherwise the whole
                    // list is rebound so both rows update, e.g. moving from 0 to 2 clears row 0
                    // and highlights row 2.
                    if (index != selectedIndex) {
                        selectedIndex = index
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            binding.reasonList.adapter = adapter
            // The image load is skipped when no activity is attached; the 16dp corner radius is
            // converted to pixels for the screen density.
            activity?.let {
                Glide.with(it)
                    .load(screenshotFile)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(context.dip(16))))
                    .into(binding.screenshot)
            }
        }
    }
}
