/*
 * A LinearLayout that makes each added child clickable and watches every gesture in
 * dispatchTouchEvent, which runs before onInterceptTouchEvent and onTouchEvent, so the swiping
 * flag is already set when those two read it. Once a drag turns mainly vertical, the container
 * takes over the gesture and moves itself with the finger. On release it clears all of its
 * children if the vertical distance from the touch-down point is more than 40 pixels.
 */
package com.renmeto.videochat.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs

internal class AppTopBarContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val log: Logger = LoggerFactory.getLogger("AppTopBarContainer")

    //滑动开始位置
    private var startX: Float = 0.0f
    private var startY: Float = 0.0f

    private var swiping: Boolean = false


    /**
     * Clickable children consume ACTION_DOWN, so the rest of the gesture keeps passing through
     * this container's dispatch and intercept steps.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        child?.let {
            //拦截所有点击
            it.isClickable = true
        }
        super.addView(child, index, params)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                //重置
                swiping = false
                // Raw screen coordinates are used because this view's own translationY changes
                // during the drag, which would shift local coordinates.
                startX = ev.rawX
                startY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                //竖直方向超过5像素且大于水平位移判定为滑动
                if (!swiping) {
                    val offsetY = abs(ev.rawY - startY)
                    val offsetX = abs(ev.rawX - startX)
                    swiping = offsetY > 5F && offsetY > offsetX
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                //重置
                swiping = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true sends ACTION_CANCEL to the child under the finger and routes the remaining
     * events to onTouchEvent. Disallowing on the parent stops ancestors from taking the drag away.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (swiping) {
            //拦截所有事件
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return swiping
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //跟随滑动
        translationY = if (swiping) {
            (event.rawY - this.startY)
        } else 0F

        when (event.action) {
            // dispatchTouchEvent has already cleared swiping on UP or CANCEL, so translationY
            // above snaps back to 0 here. The distance is measured in either direction: a release
            // at y 150 after a down at y 100 gives 50 > 40.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val swipeAmount = abs(event.rawY - startY)
                handleSwipe(swipeAmount)
            }
        }
        return swiping
    }

    private fun handleSwipe(swipeAmount: Float) {
        if (swipeAmount > 40F) {
            onSwiped()
        }
    }

    private fun onSwiped() {
        //补充处理自己的逻辑
        log.debug("onSwiped()")
        removeAllViews()
    }

}
