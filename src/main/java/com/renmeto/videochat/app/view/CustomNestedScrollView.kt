/*
 * A NestedScrollView that declines to intercept mostly horizontal drags, leaving them to its
 * children. All other moves go through the normal vertical-scroll interception.
 */
package com.renmeto.videochat.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

internal class CustomNestedScrollView(context: Context, attributeSet: AttributeSet?) :
    NestedScrollView(context, attributeSet) {

    private var downX = 0F
    private var downY = 0F
    private val touchSlop = 8
    private val directionRatio = 1.5f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // The super call lets NestedScrollView record its own down position, which its
                // later MOVE handling depends on.
                super.onInterceptTouchEvent(ev)
                return false    //在DOWN方法统一返回false 否则MOVE方法无法继续处理
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                val dy = Math.abs(ev.y - downY)
                //水平滑动时不拦截
                if (dx > dy * directionRatio && dx > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
