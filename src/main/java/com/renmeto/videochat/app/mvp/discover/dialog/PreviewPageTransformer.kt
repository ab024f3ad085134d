/*
 * Shrinks ViewPager2 pages vertically by their distance from center: position 0 keeps full height,
 * ±0.5 gives 0.875 and ±1 gives 0.75.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PreviewPageTransformer : ViewPager2.PageTransformer {
    companion object {
        // 页面最小缩放比例（75%）
        private const val MIN_SCALE = 0.75f
    }

    override fun transformPage(page: View, position: Float) {
        // 计算缩放比例：页面越接近中心缩放比例越大
        val scaleY = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))

        // 仅改变Y轴缩放，X轴保持原样
        page.scaleY = scaleY
    }
}
