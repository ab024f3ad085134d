/*
 * Clips the card's drawing to a rounded rectangle with a separate radius per corner. It can also
 * re-apply a stored background color just before CardView draws.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import androidx.cardview.widget.CardView

@SuppressLint("ResourceAsColor")
class RadiusCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var backgroundColor = 0
    private fun getRectF(): RectF {
        val mDrawingRect = Rect()
        getDrawingRect(mDrawingRect)
        return RectF(mDrawingRect)
    }

    /**
     * The radius array holds x and y pairs clockwise from top-left. The path is rebuilt from the
     * current drawing rect on every draw, and the INTERSECT clip applies before super.onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(
            getRectF(),
            floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            ),
            Path.Direction.CW
        )
        canvas.clipPath(path, Region.Op.INTERSECT)
        // A zero color means no override. The color is applied only when it differs from the
        // current one, so it is not set again on every frame.
        if (backgroundColor != 0 && cardBackgroundColor.defaultColor != backgroundColor) {
            setCardBackgroundColor(backgroundColor)
        }
        super.onDraw(canvas)
    }


}
