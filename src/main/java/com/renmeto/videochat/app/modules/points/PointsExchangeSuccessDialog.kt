/*
 * Modal dialog shown after a successful exchange that displays "+" followed by the number passed
 * to newInstance. The number travels in the fragment arguments, so it is still available if the
 * dialog is recreated. Outside touches and back presses are ignored, so tapping the title text is
 * the only way to close it.
 */
package com.renmeto.videochat.app.modules.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogPointsExchangeSuccessBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PointsExchangeSuccessDialog : BaseDialog() {

    companion object {
        private const val ARG_EXCHANGE_POINTS = "exchange_points"

        fun newInstance(points: Int): PointsExchangeSuccessDialog {
            return PointsExchangeSuccessDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_EXCHANGE_POINTS, points)
                }
            }
        }
    }

    private lateinit var viewBinding: DialogPointsExchangeSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are set in onCreate, before the view is built.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        viewBinding = DialogPointsExchangeSuccessBinding.inflate(inflater)
        return viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun getThemeResId(): Int = R.style.MaterialDialog

    private fun bindViews() {
        // If arguments or the key are missing, the value falls back to 0 and the text reads "+0".
        val points = arguments?.getInt(ARG_EXCHANGE_POINTS) ?: 0
        viewBinding.messageText.text = "+$points"

        // The only dismiss path this dialog sets up, since touching outside and back press are
        // disabled.
        viewBinding.titleText.setOnClickListener {
            dismissSafely()
        }
    }
}
