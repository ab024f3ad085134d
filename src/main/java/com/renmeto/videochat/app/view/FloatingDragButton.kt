/*
 * Turns an image view into a button the user can drag, kept within the screen width and within the
 * screen height minus the system gesture insets. ACTION_DOWN records the start and stops any snap
 * animation, ACTION_MOVE applies the raw-coordinate change since the last event, and ACTION_UP
 * decides between a tap and a drag using the touch slop. After a drag the button slides to the
 * nearer side edge over 300 ms. The screen size is read once at construction.
 */
package com.renmeto.videochat.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FloatingDragButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Raw position of the previous event, so each move applies only the change since then.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    private var topInset = 0
    private var bottomInset = 0

    /**
     * Raw position at ACTION_DOWN, used at ACTION_UP to tell a tap from a drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private val touchSlop: Int
    private var snapAnimator: ValueAnimator? = null

    init {
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        screenWidth = size.x
        screenHeight = size.y
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> onApplyInsets(v, insets) }
    }

    private fun onApplyInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        topInset = insets.systemGestureInsets.top
        bottomInset = insets.systemGestureInsets.bottom
        return insets
    }

    /**
     * Picks the edge nearer to the button's centre. With screenWidth 1080, width 100 and x 600,
     * the centre is at 650, which is not below 540, so the button slides to 980.
     */
    private fun snapToEdge() {
        val centerX = x + width / 2
        val targetX = if (centerX < screenWidth / 2) 0f else (screenWidth - width).toFloat()
        val animator = ValueAnimator.ofFloat(x, targetX)
        animator.duration = 300
        animator.addUpdateListener { animation -> updateX(animation) }
        snapAnimator = animator
        animator.start()
    }

    private fun updateX(animation: ValueAnimator) {
        x = animation.animatedValue as Float
    }

    /**
     * Returning true consumes every event, so the view keeps receiving the move and up events of
     * the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                snapAnimator?.cancel()
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY

                val newX = x + dx
                val newY = y + dy

                // Clamps x to [0, screenWidth - width] and y to the band between the top and
                // bottom gesture insets.
                x = max(0f, min(newX, (screenWidth - width).toFloat()))
                y = max(topInset.toFloat(), min(newY, (screenHeight - height - bottomInset).toFloat()))

                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // Movement under the touch slop on both axes counts as a tap.
                if (abs(event.rawX - downRawX) < touchSlop && abs(event.rawY - downRawY) < touchSlop) {
                    performClick()
                    // A tap that stopped a snap part way lets the snap finish.
                    if ((snapAnimator?.animatedFraction ?: 1f) < 1f) snapToEdge()
                } else {
                    snapToEdge()
                }
            }
        }

        return true
    }
}
