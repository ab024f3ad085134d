/*
 * Shows a bottom list with Report and Block entries for the user described by the ReportParameter
 * passed to newInstance. Picking an entry opens the report dialog or the block flow for that user,
 * hands it the listener given to setReportCallback, and then dismisses this list.
 */
package com.renmeto.videochat.app.widget.dialog

import android.os.Bundle
import android.view.View
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.util.ResourceUtils
import ui.ActivityUtil
import app.block.BlockUserCase

class ReportAndBlockDialog : BaseBottomListDialog() {

    private var reportCallback: ReportAndBlockHelper.ReportActionListener? = null

    /**
     * Read on first use from the arguments set by newInstance; if they hold no parameter, a
     * default ReportParameter is used instead.
     */
    private val reportParameterLazy = lazy {
        arguments?.getParcelable<ReportAndBlockHelper.ReportParameter>("reportParameter")
            ?: ReportAndBlockHelper.ReportParameter()
    }
    private val reportParameter by reportParameterLazy

    companion object {
        /**
         * The parameter goes into the arguments bundle, so the framework restores it if the
         * fragment is recreated.
         */
        fun newInstance(reportParameter: ReportAndBlockHelper.ReportParameter): ReportAndBlockDialog {
            return ReportAndBlockDialog()
                .also {
                    val bundle = Bundle()
                    bundle.putParcelable("reportParameter", reportParameter)
                    it.arguments = bundle
                }
        }

    }

    /**
     * Kept only in a field and not in the arguments; the same listener is passed on to whichever
     * flow is chosen.
     */
    fun setReportCallback(reportCallback: ReportAndBlockHelper.ReportActionListener?) {
        this.reportCallback = reportCallback
    }

    override fun onOutsideTouch() {
        super.onOutsideTouch()
        // Touching outside closes the menu, so the listener is told of a dismissal.
        reportCallback?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setItems(
            listOf(
                ResourceUtils.g(R.string.report),
                ResourceUtils.g(R.string.block)
            )
        ) {
            when (it) {
                0 -> {
                    // requireActivity throws when the fragment is not attached, so the choice is
                    // ignored in that state.
                    if (!isAdded || isDetached) return@setItems
                    val reportUserDialog = ReportUserDialog2.create(reportParameter)
                    reportUserDialog.listener = reportCallback
                    reportUserDialog.showDialog(requireActivity().supportFragmentManager)
                    // This list is dismissed only after the report dialog has been shown on the
                    // activity's fragment manager.
                    dismissSafely()
                }
                1 -> {
                    if (!isAdded || isDetached) return@setItems
                    // The block flow gets the origin, the target uid and the room id from the
                    // parameter, plus the activity's root view.
                    BlockUserCase(
                        reportParameter.origin,
                        reportParameter.targetUid,
                        ActivityUtil.rootViewOf(requireActivity()),
                        reportParameter.roomId
                    ).apply {
                        listener = reportCallback
                        showBlockDialog()
                    }
                    dismissSafely()
                }
            }
        }
    }
}
