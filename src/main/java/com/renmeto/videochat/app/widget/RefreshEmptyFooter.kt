/*
 * Serves as a SmartRefreshLayout footer that draws nothing and reacts to no callback, so the
 * layout can load more without any visible footer. Every callback body is empty, horizontal drag
 * and auto-open are refused, and the view itself is returned as the component's view. It uses the
 * Scale spinner style and returns 0 from onFinish, so no finish-animation time is requested.
 */
package com.renmeto.videochat.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshEmptyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Returns true whatever the argument, while nothing on screen shows the no-more-data state.
     */
    override fun setNoMoreData(success: Boolean): Boolean = true

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * Returning false declines the layout's request to open the footer automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Zero means the layout ends the loading state without waiting for a footer animation.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Scale

    /**
     * This empty view is the one the refresh layout places as the footer.
     */
    override fun getView(): View = this

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(success: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
