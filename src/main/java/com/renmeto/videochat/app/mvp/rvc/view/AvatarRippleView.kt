/*
 * Draws one avatar tile with two expanding translucent ripples behind it and a squash-and-stretch
 * pulse, then fades it away after a random delay. showAvatar picks one random ratio and uses it to
 * size everything between fixed dp bounds, sets the layout size and margins, fades the view in and
 * starts the ripple and pulse loops. The ripple, pulse and fade animators feed progress and scale
 * fields that onDraw reads on every frame. A scheduled fade-out ends in cancelAll, which stops the
 * loops and clears the bitmap so nothing is drawn. When the fade-out is not cancelled, it then
 * reports the stored id to the dismiss callback.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.DensityUtils
import android.animation.AnimatorListenerAdapter
import kotlin.random.Random

class AvatarRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maxDelay = 15 * 1000

    // 视图大小：在 minSize 与 maxSize 之间随机取值
    private val minSize = DensityUtils.dp2px(70f)
    private val maxSize = DensityUtils.dp2px(130f)

    /**
     * Side of the square view in pixels, set by showAvatar; the ripples reach its edges.
     */
    private var size = 0f

    // 水波纹配置
    private val rippleCount = 2
    private val minPadding = DensityUtils.dp2px(16f)
    private val maxPadding = DensityUtils.dp2px(36f)

    private var borderWidth = 0f

    // 底图底部额外延伸的高度
    private val minBorder = DensityUtils.dp2px(3f)
    private val maxBorder = DensityUtils.dp2px(6f)

    private val gap = DensityUtils.dp2px(0.5f)
    /**
     * Corner radii scale with the tile, about 20% of the smallest size and 18% of the largest.
     */
    private val minCornerRadius = minSize * 0.2f
    private val maxCornerRadius = maxSize * 0.18f
    private var cornerRadius = 0f


    private val minAvatarSize = minSize * 0.47f
    private val maxAvatarSize = maxSize * 0.47f
    private var avatarSize = 0f
    /**
     * Side of the framed avatar square: avatar plus border and gap on both sides.
     */
    private var rippleWidth = 0f
    /**
     * Margin from the view edge to the framed square; it is also how far the outer ripple grows.
     */
    private var rippleInset = 0f
    private var rippleCornerRadius = 0f

    private val rippleIntervalMs = 2000 //ms

    /**
     * Peak alpha of each ripple; onDraw overwrites the alpha set in the paint colors below.
     */
    private val alphas = listOf(25, 38)
    private val rippleRects: List<RectF> = listOf(RectF(), RectF())

    private val paints: List<Paint> = listOf(
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = "#19ffffff".toColorInt()
        },
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = "#26ffffff".toColorInt()
        },
    )
    private val avatarBorderPaint by lazy { createBorderPaint() }

    private fun createBorderPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = "#ffffff".toColorInt()
        }
    }


    /**
     * Pulse factors used in onDraw; they move in opposite phase between 0.95 and 1.05.
     */
    private var scaleX = 1.05f
    private var scaleY = 0.95f

    private val defaultBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder)
    private var avatarBitmap: Bitmap? = null

    private var rippleProgress = 0f
    private var rippleAnimator: Animator? = null
    private var pulseSet: AnimatorSet? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    /**
     * Posted by showAvatar 10 to 15 seconds after display to start the animated fade-out.
     */
    private val fadeOutRunnable = Runnable {
        fadeOut(true)
    }

    /**
     * Reschedules itself through startRipple, so a ripple starts every rippleIntervalMs until
     * removed.
     */
    private val rippleRunnable = Runnable {
        startRipple()
    }

    /**
     * Clearing avatarBitmap makes onDraw return early, so the view draws nothing. The fade-in and
     * fade-out animators are left running.
     */
    private fun cancelAll() {
        rippleAnimator?.cancel()
        pulseSet?.cancel()
        removeCallbacks(rippleRunnable)
        removeCallbacks(fadeOutRunnable)
        avatarBitmap = null
        invalidate()
    }


    private fun startPulse() {
        // An existing set is cancelled and restarted, so the pulse begins again from its first
        // value.
        if (pulseSet != null) {
            pulseSet?.cancel()
            pulseSet?.start()
            return
        }
        // Each 800 ms cycle goes 0.95 to 1.05 and back on Y while X does the opposite, so the tile
        // widens as it flattens.
        val animY = ValueAnimator.ofFloat(0.95f, 1.05f, 0.95f).apply {
            duration = 800L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                scaleY = it.animatedValue as Float
                invalidate()
            }
        }
        val animX = ValueAnimator.ofFloat(1.05f, 0.95f, 1.05f).apply {
            duration = 800L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                scaleX = it.animatedValue as Float
                invalidate()
            }
        }
        pulseSet = AnimatorSet().apply {
            playTogether(animY, animX)
            start()
        }
    }

    private fun startRipple() {
        // The 600 ms sweep is restarted each time, leaving 1.4 s of the 2 s interval with no
        // ripple running.
        if (rippleAnimator != null) {
            rippleAnimator?.cancel()
            rippleAnimator?.start()
        } else {
            rippleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    rippleProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
        removeCallbacks(rippleRunnable)
        postDelayed(rippleRunnable, rippleIntervalMs.toLong())
    }

    /**
     * Nulling the animators makes the next showAvatar and start calls build new ones instead of
     * restarting these.
     */
    fun release() {
        cancelAll()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        fadeInAnimator = null
        fadeOutAnimator = null
        rippleAnimator = null
        pulseSet = null
        dismissCallback = null
    }

    fun fadeOut(animated: Boolean) {
        if (animated) {
            // Alpha follows the animated fraction, going from 1 to 0 over 800 ms.
            fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 800L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    alpha = 1f - it.animatedFraction
                }
                addListener(object : AnimatorListenerAdapter() {
                    private var cancelled = false

                    // Android calls onAnimationEnd after a cancel as well, so this flag keeps a
                    // cancelled fade from reaching the dismiss callback.
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        cancelled = true
                        cancelAll()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        cancelAll()
                        // On a normal finish the callback gets the id stored by
                        // setDismissCallback.
                        if (!cancelled) dismissCallback?.invoke(callbackArg)
                    }
                })
                start()
            }
        } else {
            cancelAll()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (avatarBitmap == null) {
            return
        }
        val inset = rippleInset
        val combinedWidth = rippleWidth
        val borderWidth = borderWidth
        val cornerRadius = cornerRadius
        for (index in 0 until rippleCount) {
            val localProgress = rippleProgress
            // Both ripples fade as they grow; at progress 0.5 the first is drawn with alpha 12 and
            // the second with 19.
            val alpha = (alphas[index] * (1f - rippleProgress)).toInt()
            paints[index].alpha = alpha
            // Ripple 0 grows by progress times rippleInset and ripple 1 by 0.6 of that, so at
            // progress 0.5 they reach 0.5 and 0.3 of the inset beyond the framed square.
            val expandedInset = (localProgress - index * 0.4f * localProgress) * rippleInset
            rippleRects[index].set(
                inset - expandedInset,
                inset - expandedInset,
                inset + combinedWidth + expandedInset,
                inset + combinedWidth + expandedInset
            )
            canvas.drawRoundRect(rippleRects[index], rippleCornerRadius, rippleCornerRadius, paints[index])
        }
        val saveCount = canvas.save()
        // The pulse scales about the bottom centre of the view, so the tile's base moves less than
        // its top.
        canvas.scale(scaleX, scaleY, width / 2f, height.toFloat())
        // 外层白色边框头像
        canvas.drawBitmap(
            defaultBitmap,
            null,
            RectF(inset, inset, inset + combinedWidth, inset + combinedWidth + bottomPad),
            null
        )
        // The white rounded square lies borderWidth inside the placeholder, which is drawn
        // bottomPad taller and stays visible around and below it.
        canvas.drawRoundRect(
            inset + borderWidth,
            inset + borderWidth,
            inset + combinedWidth - borderWidth,
            inset + combinedWidth - borderWidth,
            cornerRadius,
            cornerRadius,
            avatarBorderPaint
        )
        // The avatar sits a further gap inside the white square, leaving a thin white line between
        // them.
        val clipRect = RectF(
            inset + borderWidth + gap,
            inset + borderWidth + gap,
            inset + combinedWidth - borderWidth - gap,
            inset + combinedWidth - borderWidth - gap
        )
        val path = Path().apply {
            addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        val borderSave = canvas.save()
        canvas.clipPath(path)
        avatarBitmap?.also { bitmap ->
            canvas.drawBitmap(
                bitmap,
                null,
                clipRect,
                null
            )
        }
        // 恢复内层头像画布
        canvas.restoreToCount(borderSave)
        // 恢复外层白色边框头像画布
        canvas.restoreToCount(saveCount)
    }

    /**
     * Id passed back to the dismiss callback when an animated fade-out finishes.
     */
    private var callbackArg = 0
    private var dismissCallback: ((imageId: Int) -> Unit)? = null
    fun setDismissCallback(imageId: Int, dismissCallback: (imageId: Int) -> Unit) {
        this.callbackArg = imageId
        this.dismissCallback = dismissCallback
    }

    private var bottomPad = 0f
    fun showAvatar(
        bitmap: Bitmap,
        marginLeft: Int,
        topMargin: Int,
    ) {
        val random = Random.Default
        // One ratio from 0.00 to 0.99 drives every size below; at 0.5, size, avatar size, border
        // extension and corner radii each land halfway between their min and max.
        val ratio = random.nextInt(0, 100) / 100f
        size = minSize + (maxSize - minSize) * ratio
        borderWidth = size * 0.0286f
        avatarSize = minAvatarSize + (maxAvatarSize - minAvatarSize) * ratio
        rippleCornerRadius = minPadding + (maxPadding - minPadding) * ratio
        bottomPad = minBorder + (maxBorder - minBorder) * ratio
        cornerRadius = minCornerRadius + (maxCornerRadius - minCornerRadius) * ratio
        // With this width, centring in the square gives the inset; for example, size 200 and
        // rippleWidth 100 give an inset of 50.
        rippleWidth = avatarSize + borderWidth * 2 + gap * 2
        rippleInset = (size - rippleWidth) / 2

        Log.d("AvatarRippleView", "size: $size, avatarSize: $avatarSize, rippleMaxWidth: $rippleInset")

        avatarBitmap = bitmap
        // A view not yet given layout params gets FrameLayout params. Otherwise the existing
        // params must be MarginLayoutParams, and assigning them back makes the new size and
        // margins take effect.
        if (this.layoutParams == null) {
            val lp = FrameLayout.LayoutParams(size.toInt(), size.toInt()).apply {
                this.marginStart = marginLeft
                this.topMargin = topMargin
            }
            this.layoutParams = lp
        } else {
            (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.width = size.toInt()
                this.height = size.toInt()
                this.marginStart = marginLeft
                this.topMargin = topMargin
            }.also {
                this.layoutParams = it
            }
        }

        // The view starts transparent and fades to full opacity over 800 ms; a fade-in animator
        // from an earlier show is restarted.
        alpha = 0f
        if (fadeInAnimator != null) {
            fadeInAnimator?.cancel()
            fadeInAnimator?.start()
        } else {
            fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    alpha = it.animatedFraction
                }
                start()
            }
        }

        startAnimations()

        // Any earlier pending fade-out is dropped, so each show gets a fresh 10 to 15 second
        // display time.
        removeCallbacks(fadeOutRunnable)
        postDelayed(fadeOutRunnable, random.nextLong(10 * 1000L, 15 * 1000L))
    }

    private fun startAnimations() {
        startRipple()
        startPulse()
    }


}
