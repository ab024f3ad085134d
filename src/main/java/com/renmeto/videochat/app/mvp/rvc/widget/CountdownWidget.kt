/*
 * Draws a circular countdown: a full track ring, with a progress arc on top that starts at the top
 * point and shrinks from 360 degrees to 0. startCountdown runs a linear ValueAnimator from 0 to
 * the duration in seconds. Each update recomputes sweepAngle, requests a redraw and, once per
 * whole second, reports the remaining seconds to the listener. A natural end calls
 * onCountdownFinished, while cancelAnimation stops the countdown without that callback. Stroke
 * width and both colours come from the CountdownWidget styleable attributes.
 */
package com.renmeto.videochat.app.mvp.rvc.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.renmeto.videochat.R
import org.jetbrains.anko.dip
import kotlin.math.floor

class CountdownWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    private val paint = Paint()

    private var countdownListener: CountdownListener? = null

    private var animator: ValueAnimator? = null

    private val arcBounds = RectF()

    /**
     * 进度角度
     */
    private var sweepAngle = 360f

    /**
     * 动画结束时间
     */
    private var durationSeconds = 10L

    /**
     * <p>
     *     上一次触发onTick时间
     * </p>
     */
    private var lastTickSecond = -1.0

    /**
     * <p>
     *     进度背景颜色
     * </p>
     */
    private var trackColor = Color.parseColor("#33ffffff")

    /**
     * <p>
     *     进度颜色
     * </p>
     */
    private var progressColor = Color.parseColor("#904df9")

    /**
     * <p>
     *     进度线宽
     * </p>
     */
    private var strokeWidth = 0f

    /**
     * Attributes are read by styleable index: 1 is stroke width (default 3 dp), 2 is track colour
     * and 0 is progress colour; recycle releases the TypedArray after reading.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CountdownWidget).apply {
            strokeWidth = getDimension(1, context.dip(3).toFloat())
            trackColor = getColor(2, Color.parseColor("#33ffffff"))
            progressColor = getColor(0, Color.parseColor("#904df9"))
            recycle()
        }

        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        // Round caps give the progress arc rounded ends.
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * <p>
     *     开始动画
     * </p>
     */
    fun startCountdown(countdownDuration: Long) {
        // Stores the new duration, then cancels any countdown in progress; a zero or negative
        // value creates no animator, so neither callback fires and the arc keeps its last angle.
        durationSeconds = countdownDuration
        cancelAnimation()
        if (durationSeconds > 0) {
            animator = ValueAnimator.ofFloat(0f, durationSeconds.toFloat()).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val secondsLeft = animation.animatedValue as Float
                    // The animated value is elapsed seconds: with 10 s and 2.5 elapsed, 360 -
                    // 2.5*360/10 = 270 degrees remain.
                    sweepAngle = 360f - secondsLeft * 360f / durationSeconds
                    postInvalidate()
                    // 同一秒内不重复回调
                    if (lastTickSecond == floor(secondsLeft.toDouble())) {
                        return@addUpdateListener
                    }
                    // lastTickSecond starts at -1, so for a 10 s countdown the first update at 0
                    // reports 10, 1.0 elapsed reports 9 and the final value 10 reports 0.
                    lastTickSecond = floor(secondsLeft.toDouble())
                    countdownListener?.onTick(durationSeconds - lastTickSecond.toLong())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // cancelAnimation removes listeners before calling end, so ending the
                        // animator from here does not re-enter this callback.
                        cancelAnimation() // 管理器重置
                        countdownListener?.onCountdownFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                interpolator = LinearInterpolator() // 动画插值器
                repeatCount = 0 // 设置重复播放次数为0
                duration = durationSeconds * 1000 // 曲动画持续期
                start() // 启动动画
            }
        }
    }

    /**
     * <p>
     *     取消动画
     * </p>
     */
    fun cancelAnimation() {
        // Listeners are removed first so end() cannot call onCountdownFinished or change
        // sweepAngle; cancelling therefore reports no completion.
        animator?.apply {
            this.removeAllUpdateListeners()
            this.removeAllListeners()
            this.end()
            this.cancel()
        }

        animator = null
        // Resetting to -1 makes the next countdown's first update report a tick.
        lastTickSecond = -1.0
    }

    /**
     * <p>
     *     绘制
     * </p>
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 背景进度条颜色
        paint.color = trackColor
        // The whole ring is drawn in trackColor, then the remaining part is drawn over it in
        // progressColor, clockwise from the top.
        canvas.drawOval(arcBounds, paint)

        // 进度条颜色
        paint.color = progressColor
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds are inset by half the stroke width so the stroke stays inside the view.
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
    }

    interface CountdownListener {

        /**
         * <p>每过一秒回调一次剩余秒数</p>
         */
        fun onTick(nowSec: Long)
        /**
         * <p>记时结束回调一次</p>
         */
        fun onCountdownFinished()
    }

    fun setCountdownListener(countdownListener: CountdownListener) {
        this.countdownListener = countdownListener
    }
}
