/*
 * PhotoView that adds drag-to-dismiss. While the view is unzoomed and touched by one finger,
 * vertical moves past the touch slop translate and shrink it and report progress to listener. When
 * the finger lifts, it calls onDismiss if the drag passed dismissEdge; otherwise it animates back
 * and calls onRelease. The touch handling runs in dispatchTouchEvent before PhotoView's own, and
 * only when ApiManager enables drag with mode 0.
 */
package com.renmeto.videochat.app.view.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.github.chrisbanes.photoview.PhotoView
import config.ApiManager
import kotlin.math.abs
import kotlin.math.min

/**
 * 增加了下拉关闭的功能处理
 */
class PhotoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PhotoView(
    context, attrs, defStyle
) {

    /**
     * Computed once on first use and then kept, so later size changes are not reflected.
     */
    private val dismissEdge by lazy {
        height * ApiManager.dismissRatio()
    }

    private val scaledTouchSlop by lazy {
        ViewConfiguration.get(context)
            .scaledTouchSlop * ApiManager.touchSlopScale()
    }

    /**
     * Cleared by a second finger and reset on lift; no drag runs while it is false.
     */
    private var singleTouch = true
    /**
     * Zero means the slop has not been crossed yet; otherwise it holds plus or minus the slop, and
     * the sign gives the drag direction.
     */
    private var dragStartOffset = 0f
    /**
     * Raw screen position of the gesture's first move; zero marks it unset.
     */
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f

    interface DragListener {
        fun onDrag(view: PhotoView2, offset: Float)
        fun onRelease(view: PhotoView2, offset: Float)
        fun onDismiss(view: PhotoView2)
    }

    var listener: DragListener? = null

    private fun dragBy(offsetX: Float, offsetY: Float) {
        var offset: Float
        //drag dy over touchSlop, save start drag offset
        if (dragStartOffset == 0f) {
            if (offsetY > scaledTouchSlop) {
                dragStartOffset = scaledTouchSlop
            } else if (offsetY < -scaledTouchSlop) {
                dragStartOffset = -scaledTouchSlop
            }
        }



        if (dragStartOffset == 0f) { return }
        offset = offsetY - dragStartOffset
        setAllowParentInterceptOnEdge(false)

        // Example: slop 24, offsetY 124 and height 1000 give offset 100, progress 0.1 and scale
        // 0.9; scale never goes below 0.6.
        val offsetProgress = Math.abs(Math.max(-1f, Math.min(1f, offset / height)))
        val scale = 1 - Math.min(0.4f, offsetProgress)
        scaleX = scale
        scaleY = scale
        translationY = offset
        // Horizontal movement follows at half the finger's distance.
        translationX = offsetX / 2


        listener?.onDrag(this, offsetProgress)
    }

    private fun handleTouchEvent(event: MotionEvent?) {
        when (event?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                singleTouch = false
                // A second finger cancels the drag and animates back to rest over 200 ms.
                animate()
                    .translationX(0f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .start()
            }
            MotionEvent.ACTION_MOVE -> {
                // scale here is PhotoView's zoom, so a zoomed image pans instead of dragging.
                if (singleTouch && scale == 1f && event != null) {
                    if(touchDownRawX == 0f){
                        touchDownRawX = event.rawX
                    }
                    if(touchDownRawY == 0f){
                        touchDownRawY = event.rawY
                    }
                    dragBy(event.rawX - touchDownRawX, event.rawY - touchDownRawY)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                setAllowParentInterceptOnEdge(true)
                singleTouch = true
                dragStartOffset = 0f

                touchDownRawX=0f
                touchDownRawY=0f

                // Compares the translation, which is the offset after the slop, against
                // dismissEdge in either direction.
                if (abs(translationY) > dismissEdge) {
                    listener?.onDismiss(this)
                } else {
                    // progress is signed, so an upward drag gives a negative value.
                    val progress = min(1f, translationY / height)
                    listener?.onRelease(this, progress)
                    animate()
                        .translationX(0f)
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .start()
                }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (ApiManager.isDragEnabled() && ApiManager.dragMode() == 0) {
            handleTouchEvent(event)
        }

        // Always passes the event on, so PhotoView still zooms and pans.
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }


}
