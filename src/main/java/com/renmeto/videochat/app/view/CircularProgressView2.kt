/*
 * A square view that draws a full background ring and a progress arc. The arc starts at 12 o'clock
 * and sweeps counterclockwise through progress/100 of a full turn. Each styling property setter
 * refreshes the two paints through updatePaints and redraws. The width setter also recomputes the
 * arc bounds, which are otherwise set in onSizeChanged and read by onDraw.
 */
package com.renmeto.videochat.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.renmeto.videochat.R

class CircularProgressView2@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Custom attributes
    var progress = 100f
        set(value) {
            // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var progressBarWidth = 10f
        set(value) {
            field = value
            updatePaints()
            // The arc inset depends on the stroke width, so the bounds are rebuilt with the
            // current size. During init the size is still 0, and layout later supplies the real
            // bounds.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    var progressBarColor = Color.BLUE
        set(value) {
            field = value
            updatePaints()
            invalidate()
        }

    var progressBackgroundColor = Color.GRAY
        set(value) {
            field = value
            updatePaints()
            invalidate()
        }

    var roundEdge = true
        set(value) {
            field = value
            updatePaints()
            invalidate()
        }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The cap set here is replaced by updatePaints once the attributes are read.
        strokeCap = if (roundEdge) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private var arcBounds = RectF()

    /**
     * This block must stay below the paint declarations. The setters it triggers call
     * updatePaints, which would otherwise touch paints that are not yet initialized.
     */
    init {
        // Load attributes and assign them to the respective fields
        context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView2, 0, 0).apply {
            progress = getFloat(R.styleable.CircularProgressView2_progress, progress)
            progressBarWidth = getDimension(
                R.styleable.CircularProgressView2_progressBarWidth, progressBarWidth
            )
            progressBarColor = getColor(
                R.styleable.CircularProgressView2_progressBarColor, progressBarColor
            )
            progressBackgroundColor = getColor(
                R.styleable.CircularProgressView2_progressBackgroundColor, progressBackgroundColor
            )
            roundEdge = getBoolean(R.styleable.CircularProgressView2_roundEdge, roundEdge)
            recycle()
        }

        // Initialize paints with the retrieved attributes
        updatePaints()
    }

    private fun updatePaints() {
        progressPaint.apply {
            strokeWidth = progressBarWidth
            color = progressBarColor
            strokeCap = if (roundEdge) Paint.Cap.ROUND else Paint.Cap.BUTT
        }
        backgroundPaint.apply {
            strokeWidth = progressBarWidth
            color = progressBackgroundColor
            strokeCap = Paint.Cap.BUTT // Typically, background has no rounded edge.
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background circle
        canvas.drawArc(arcBounds, -90f, 360f, false, backgroundPaint)

        // Calculate the sweep angle for progress arc
        val sweepAngle = (progress / 100f) * 360f
        // The negative sweep draws counterclockwise. Progress 25 gives a sweep of 90, running from
        // -90 (top) to -180 (9 o'clock).
        canvas.drawArc(arcBounds, -90f, -sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set the minimum dimension for the view
        val minWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val minHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        val width = resolveSize(minWidth, widthMeasureSpec)
        val height = resolveSize(minHeight, heightMeasureSpec)
        // The smaller resolved side is used for both sides. For example, an exact 200 by 300 spec
        // measures as 200 by 200.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height)) // Force a square shape
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A stroke is centered on its path, so the arc is inset by half the stroke width. A width
        // of 10 on a 100 px view with no padding gives a rect from 5 to 95.
        val padding = progressBarWidth / 2
        arcBounds.set(
            padding + paddingLeft, padding + paddingTop, this.width - paddingRight - padding,
            this.height - paddingBottom - padding
        )
    }
}
