/*
 * A full-screen warning overlay: it inflates the ui_match_warning layout into this FrameLayout
 * when constructed and keeps its binding, and its empty click listener consumes taps so they don't
 * reach the views beneath.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog.warning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.UiMatchWarningBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory

@NBSInstrumented
class MatchWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = LoggerFactory.getLogger(MatchWarningView::class.java)
    private var binding: UiMatchWarningBinding ?= null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.ui_match_warning, this)
        // View.inflate with this as root adds the layout as child 0, so binding this[0] targets
        // the inflated root, provided no other child was added first.
        binding = UiMatchWarningBinding.bind(this[0])
        // 拦截点击，避免传到下层
        setOnClickListener {

        }
    }

}
