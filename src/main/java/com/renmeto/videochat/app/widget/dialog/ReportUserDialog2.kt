/*
 * Builds a report sheet for one user. The factory stores a ReportParameter in the fragment
 * arguments. onViewCreated fills a radio group with reasons chosen by the parameter's reportScene,
 * and taps on the radio buttons record the chosen reason. Confirming copies that reason and the
 * block checkbox state into the same cached parameter, sends it through ReportAndBlockHelper and
 * tells the listener before dismissing. The listener must be assigned before the view is created
 * to receive onOpen. In this class, its onDismiss is called only from an outside touch.
 */
package com.renmeto.videochat.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.viewbinding.ViewBinding

import app.analytics.setDebouncedClickListener

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.DialogReportUser2Binding
import com.renmeto.videochat.databinding.ItemReportBinding

class ReportUserDialog2 : BaseDialog() {

    companion object {

        /**
         * Passing the parameter through the arguments Bundle lets the fragment framework restore
         * it when the dialog is recreated. The "reportParameter" key must match the one read in
         * createReportParameter.
         */
        fun create(
            reportParameter: ReportAndBlockHelper.ReportParameter
        ): ReportUserDialog2 {
            val dialog = ReportUserDialog2()
            val args = Bundle()
            args.putParcelable("reportParameter", reportParameter)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Assigned in createBinding, so reading it before the view is inflated throws.
     */
    lateinit var binding: DialogReportUser2Binding

    // null means nothing is selected, otherwise it is selected
    private var selectedReason: AppConstants.ReportReason2? = null
    /**
     * Filled by populateReasons in onViewCreated, and each entry's position in this list becomes
     * its radio button id.
     */
    private var reasons = mutableListOf<AppConstants.ReportReason2>()
    private val itemViews = mutableListOf<ReportItemView>()
    var listener: ReportAndBlockHelper.ReportActionListener? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogReportUser2Binding.inflate(inflater)
        return binding
    }

    /**
     * An outside tap also reports onDismiss to the listener, while the cancel and confirm paths in
     * this class do not call it.
     */
    override fun onOutsideTouch() {
        super.onOutsideTouch()
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper.applyToFragment(this, WindowInsetsHelper.Presets.transparentStyle)
        setDismissOnTouchOutside(true)

        // Giving the content area its own click handler consumes taps on it, so they are handled
        // there rather than by a parent view.
        binding.flContent.setDebouncedClickListener {
            // ignore click
        }
        // bind cancel view
        binding.btnCancel.setDebouncedClickListener {
            dismissSafely()
        }
        // bind done view
        binding.btnConfirm.setDebouncedClickListener {
            submitReport()
        }

        // create report reason options
        populateReasons()
        val layoutInflater = LayoutInflater.from(view.context)
        // Each reason gets an inflated item whose RadioButton is added straight to rgReason, with
        // its list index as id. For example, in the rvc scene the ids run 0 to 5 for porn,
        // violence, minors, gender, hate and ads.
        for ((index, reason) in reasons.withIndex()) {
            val itemBinding = ItemReportBinding.inflate(
                layoutInflater,
                binding.rgReason,
                false
            )
            val itemView = ReportItemView(itemBinding, reason, index)
            // add the view to option area
            binding.rgReason.addView(itemView.radioButton)
            itemView.radioButton.id = index
            // cache the view for further use
            itemViews.add(itemView)
        }

        binding.rgReason.setOnCheckedChangeListener { _: RadioGroup, _: Int ->
            // selection is tracked through each item's click listener
        }

        // Fires only after every option has been added to the group.
        listener?.onOpen()
    }

    /**
     * Falls back to a default-constructed parameter when no arguments or no value under the key
     * exist, so submitReport always has an object to fill.
     */
    private fun createReportParameter(): ReportAndBlockHelper.ReportParameter {
        val parameter = arguments?.getParcelable<ReportAndBlockHelper.ReportParameter>("reportParameter")
        return parameter ?: ReportAndBlockHelper.ReportParameter()
    }

    /**
     * Read once and cached, so the reason and isBlock written in submitReport land on the same
     * instance for the life of this dialog.
     */
    private val parameterLazy by lazy {
        createReportParameter()
    }

    private fun getReportParameter(): ReportAndBlockHelper.ReportParameter {
        return parameterLazy
    }

    /**
     * Porn, violence and minors are shown in every scene. rvc adds gender, hate and ads. pc and im
     * add hate, ads and inappropriate. profile adds ads and inappropriate, giving five options.
     * Any other scene keeps only the first three.
     */
    private fun populateReasons() {
        reasons.add(AppConstants.ReportReason2.porn)
        reasons.add(AppConstants.ReportReason2.violence)
        reasons.add(AppConstants.ReportReason2.minors)

        when (getReportParameter().reportScene) {
            AppConstants.ChatScene.rvc -> {
                reasons.add(AppConstants.ReportReason2.gender)
                reasons.add(AppConstants.ReportReason2.hate)
                reasons.add(AppConstants.ReportReason2.ads)
            }
            AppConstants.ChatScene.pc -> {
                reasons.add(AppConstants.ReportReason2.hate)
                reasons.add(AppConstants.ReportReason2.ads)
                reasons.add(AppConstants.ReportReason2.inappropriate)
            }
            AppConstants.ChatScene.im -> {
                reasons.add(AppConstants.ReportReason2.hate)
                reasons.add(AppConstants.ReportReason2.ads)
                reasons.add(AppConstants.ReportReason2.inappropriate)
            }

            AppConstants.ChatScene.profile -> {
                reasons.add(AppConstants.ReportReason2.ads)
                reasons.add(AppConstants.ReportReason2.inappropriate)
            }

            else -> {}
        }
    }

    private fun submitReport() {
        // can't submit if no option selected
        val selectedReason = this.selectedReason ?: return
        val reportParameter = getReportParameter()
        // Mutates the cached parameter in place, so later calls to getReportParameter see this
        // reason and block flag.
        reportParameter.reason = selectedReason
        // whether or not to block the target
        reportParameter.isBlock = binding.cbBlock.isChecked
        // go report
        ReportAndBlockHelper.sendReport(reportParameter)
        // notify observer to know the submission has happened
        listener?.onReportSubmitted(
            reportParameter.targetUid,
            selectedReason,
            binding.cbBlock.isChecked
        )
        dismissSafely()
    }

    /**
     * Item clicks always pass a non-null reason, which enables confirm. Nothing in this class
     * disables the button again.
     */
    private fun setSelectedReason(reason: AppConstants.ReportReason2?) {
        selectedReason = reason
        if (reason != null) {
            // enable done button
            binding.btnConfirm.isEnabled = true
        }
    }

    /**
     * The view correspond to each reason
     */
    inner class ReportItemView(
        private val binding: ItemReportBinding,
        private val item: AppConstants.ReportReason2,
        private val index: Int
    ) {

        val radioButton: RadioButton

        /**
         * Label and start icon come from the reason. This click handler, not the radio group's
         * listener, writes selectedReason through the outer dialog.
         */
        init {
            radioButton = binding.layoutReason
            radioButton.text = item.text
            val icon = ResourceUtils.getIconDrawable(item.iconResId)
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            radioButton.setDebouncedClickListener {
                setSelectedReason(item)
            }
        }
    }

    override fun getThemeResId(): Int {
        return com.renmeto.videochat.R.style.CommonDialogTheme
    }
}
