/*
 * Shows the appeal success dialog and forwards a tap on its confirm button to the registered
 * AppealSuccessListener; with no listener set, the tap does nothing.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogChildAppealSuccessBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ChildAppealSuccessDialog : BaseDialog() {
    private lateinit var binding: DialogChildAppealSuccessBinding
    private var listener: AppealSuccessListener? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        // The binding stored here is what onViewCreated reads, so it must be created before the
        // view callbacks run.
        binding = DialogChildAppealSuccessBinding.inflate(inflater)
        return binding
    }

    fun setListener(listener: AppealSuccessListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            listener?.onConfirmed()
        }
    }

    interface AppealSuccessListener {
        fun onConfirmed()
    }
}
