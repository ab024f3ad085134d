/*
 * Span that recolors its text, red by default, and turns strike-through on or off by a flag.
 */
package com.renmeto.videochat.app.exts

import android.graphics.Color
import android.text.TextPaint
import android.text.style.StrikethroughSpan

class MyStrikeThroughSpan(
    private val mColor: Int = Color.RED,
    private val isShowDelLine: Boolean = false
) : StrikethroughSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Assigned even when false, so by default this span clears strike-through despite
        // extending StrikethroughSpan.
        ds.isStrikeThruText = isShowDelLine
        ds.color = mColor
    }
}
