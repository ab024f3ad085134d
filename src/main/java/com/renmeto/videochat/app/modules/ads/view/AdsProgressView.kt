/*
 * Draws a progress bar on its own canvas. It paints a translucent background, then a gradient fill
 * whose length follows progress on a 0–100 scale, then a text label on top. setProgress clamps the
 * value and redraws at once. setProgressAnimated starts a 500 ms ValueAnimator whose frames write
 * progress through updateProgress and invalidate. RTL layout mirrors the bar, the gradient and the
 * label position, and detaching from the window cancels any running animation.
 */
package com.renmeto.videochat.app.modules.ads.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.res.ResourcesCompat
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo

/**
 * 展示广告进度
 */
class AdsProgressView(context: Context, attr: AttributeSet?) : View(context, attr) {

    private lateinit var mBgPaint: Paint
    private lateinit var mProgressPaint: Paint
    private lateinit var mTextPaint: Paint

    //进度值
    private var progress = 0.0

    //最大进度
    private val maxProgress = 100.0

    //内边距值
    private val padding = DensityUtils.dp2px(2F).toFloat()

    //指示器宽度
    private val indicatorWidth = DensityUtils.dp2px(50F).toFloat()

    private var text = ""

    private var animator: ValueAnimator? = null

    init {
        // The paints are created once here and reused by every draw call.
        initPaints()
    }

    private fun initPaints() {
        //画笔
        mBgPaint = Paint().apply {
            isAntiAlias = true
        }
        mBgPaint.color = Color.parseColor("#26000000")
        mBgPaint.style = Paint.Style.FILL

        //画笔
        mProgressPaint = Paint().apply {
            isAntiAlias = true
        }
        mProgressPaint.style = Paint.Style.FILL

        //画笔
        mTextPaint = Paint().apply {
            isAntiAlias = true
        }
        mTextPaint.color = Color.parseColor("#ffffff")
        mTextPaint.textSize = DensityUtils.sp2px(10F).toFloat()
        val typeface = ResourcesCompat.getFont(CCApplication.getInstance(), R.font.montserrat_bold)
        mTextPaint.typeface = Typeface.create(typeface, Typeface.BOLD)
    }

    /**
     * The label bounds are measured first because they set the text position at the end.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val rect = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, rect)
        //背景矩形
        val bgRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(bgRectF, mBgPaint)
        //内部矩形
        //渲染
        mProgressPaint.shader = if (AppInfo.isRtlLayout()) LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            Color.parseColor("#ff6f1a"),
            Color.parseColor("#ff814c"),
            Shader.TileMode.CLAMP
        ) else LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            Color.parseColor("#ff814c"),
            Color.parseColor("#ff6f1a"),
            Shader.TileMode.CLAMP
        )

        val left: Float
        var right: Float
        // In RTL the bar is measured leftward from the width, and its right edge is then fixed at
        // width − padding.
        if (AppInfo.isRtlLayout()) {
            if (progress == 0.0) {
                right = width.toFloat()
                left = right - 2 * padding
            } else if (progress <= 1) {
                right = width.toFloat()
                left = right - indicatorWidth + 2 * padding
            } else {
                val barWidth =
                    ((progress - 1) * 1f / maxProgress * (width.toFloat() - (2 * padding + indicatorWidth)) + indicatorWidth + 2 * padding).toFloat()
                right = width.toFloat()
                left = right - barWidth
            }
            right = width.toFloat() - padding
        } else {
            left = padding
            // Below 1 the fill is either empty or the fixed indicator width. Above 1 the rest of
            // the track grows linearly. With width 500, padding 4 and indicator 100 px, progress
            // 51 gives (50 / 100) × (500 − 108) + 108 = 304.
            if (progress == 0.0) {
                right = left
            } else if (progress <= 1) {
                right = indicatorWidth + left
            } else {
                right =
                    ((progress - 1) * 1f / maxProgress * (width.toFloat() - (2 * padding + indicatorWidth)) + indicatorWidth + 2 * padding).toFloat()
            }
        }
        val progressRectF = RectF(
            left,
            padding, right, height.toFloat() - padding
        )
        canvas.drawRect(progressRectF, mProgressPaint)
        //画文字
        val y = height.toFloat() / 2 + rect.height().toFloat() / 2 - DensityUtils.dp2px(0.5f)
        val x =
            if (AppInfo.isRtlLayout()) {
                // In RTL the label starts 4 × padding from the left. Otherwise its right edge sits
                // 4 × padding from the right.
                padding * 4
            } else {
                width - (rect.width() + 4 * padding)
            }
        canvas.drawText(text, x, y, mTextPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update callbacks from invalidating a view that is no longer attached.
        animator?.cancel()
        animator = null
    }

    fun setProgress(@FloatRange(from = 0.0, to = 100.0) progress: Double) {
        this.progress = progress
        // Out-of-range input is clamped, so 120 is drawn as 100 and −5 as 0.
        if (this.progress < 0) this.progress = 0.0
        if (this.progress > 100) this.progress = 100.0
        invalidate()
    }

    fun setProgressAnimated(@FloatRange(from = 0.0, to = 10.0) progress: Double) {
        val lastProgress = this.progress
        if (this.progress < 0) this.progress = 0.0
        if (this.progress > 100) this.progress = 100.0
        // The target is stored at once, then each animation frame overwrites progress until it
        // reaches the target. An unchanged value returns before any animation starts.
        this.progress = progress
        if (progress == lastProgress) return
        // Cancelling the running animation keeps it from writing progress alongside the new one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(lastProgress.toFloat(), progress.toFloat())
        animator?.duration = 500
        animator?.addUpdateListener { animation -> updateProgress(animation) }
        animator?.start()
    }

    private fun updateProgress(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.apply {
            progress = this.toDouble()
            invalidate()
        } ?: kotlin.run {
            progress = 0.0
            invalidate()
        }
    }

    fun setProgressStr(str: String?) {
        // A null label becomes empty. The new text appears on the next draw, for example after a
        // progress update.
        text = str?: ""
    }
}
