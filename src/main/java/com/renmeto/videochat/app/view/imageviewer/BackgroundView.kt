package com.renmeto.videochat.app.view.imageviewer

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The image viewer's backdrop: a plain colour that fades from one colour to another as the photo
 * is pulled down (progress 0 gives the first colour, 1 the second).
 */
class BackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val evaluator = ArgbEvaluator()

    fun updateBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setDragProgress(progress: Float, fromColor: Int, toColor: Int) {
        setBackgroundColor(evaluator.evaluate(progress.coerceIn(0f, 1f), fromColor, toColor) as Int)
    }
}
