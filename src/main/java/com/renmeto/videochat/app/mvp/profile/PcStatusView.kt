package com.renmeto.videochat.app.mvp.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The private-call status slot of the profile's bottom buttons, with its guide.
 */
class PcStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var guideShowing = false

    fun isGuideShowing(): Boolean = guideShowing

    fun hideGuide() {
        guideShowing = false
    }
}
