/*
 * Makes a horizontal RecyclerView move one page per drag. The down x is recorded on dispatch and
 * scroll distance is summed in onScrolled. On release, the finger's direction steps the current
 * page by one, the optional line indicator is updated, and the list smooth-scrolls by the gap
 * between that page's target offset and the summed offset. Drags past the first or last page are
 * consumed without scrolling. setTotalPage must be called to set the last index; until then
 * lastPage is 0.
 */
package com.renmeto.videochat.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.app.mvp.sendGift.view.GiftLineIndicatorView
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each page is one view width; scrollOffset sums onScrolled dx, so page n is n * width -
 * scrollOffset away. E.g. width 1080, page 2, offset 1000 gives a scroll of 1160. For Arabic the
 * list is laid out right to left, so later pages lie at negative offsets: -n * width - scrollOffset.
 */
class PageRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    private val logger: Logger = LoggerFactory.getLogger(PageRecyclerView::class.java)

    /**
     * Set in dispatchTouchEvent as well, so it holds even when a child handles ACTION_DOWN and
     * onTouchEvent never sees it.
     */
    private var downX = 0f
    private var dragDeltaX = 0f
    /**
     * Running total of horizontal pixels scrolled, used as the current position in every
     * target-offset formula.
     */
    private var scrollOffset = 0f
    /**
     * Zero-based index of the last page; a total of 0 gives -1.
     */
    private var lastPage = 0

    private var currentPage = 0

    private var indicator: GiftLineIndicatorView? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollOffset += dx
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Consumes the move without calling super, blocking the list's own drag, when the
                // finger moves left on the last page or right on the first page; these finger
                // directions are the same in both locales.
                if ((currentPage == lastPage && downX - e.x > 0) || (currentPage == 0 && downX - e.x < 0)) {
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                downX = e.x
            }

            MotionEvent.ACTION_UP -> {
                // Positive means the finger moved right; e.g. down at 800 and up at 300 gives
                // -500, which is the next page in left-to-right locales.
                dragDeltaX = e.x - downX
                // In Arabic the directions flip: a drag to the right goes to the next page, and
                // the scroll happens only when the page changes.
                if (Locale.getDefault().language.trim() == "ar") {
                    when {
                        dragDeltaX > 0 -> {
                            //下一页
                            if (currentPage < lastPage) {
                                currentPage += 1
                                smoothScrollBy(((-currentPage * width - scrollOffset).toInt()), 0)
                            }
                        }

                        dragDeltaX < 0 -> {
                            //上一页
                            if (currentPage > 0) {
                                currentPage -= 1
                                smoothScrollBy(((-currentPage * width - scrollOffset).toInt()), 0)
                            }
                        }

                        // dragDeltaX == 0f，不响应
                        else -> return false
                    }
                    indicator?.setCurrentPosition(currentPage)
                } else {
                    when {
                        dragDeltaX > 0 -> {
                            //上一页
                            if (currentPage != 0) {
                                currentPage -= 1
                            }
                        }

                        dragDeltaX < 0 -> {
                            //下一页
                            if (currentPage < lastPage) {
                                currentPage += 1
                            } else {
                                currentPage = lastPage
                            }
                        }

                        // dragDeltaX == 0f，不响应
                        else -> return false
                    }
                    indicator?.setCurrentPosition(currentPage)

                    // Runs even when the page did not change, snapping a partial drag back; e.g.
                    // width 1080, page 1, offset 1300 gives a scroll of -220.
                    smoothScrollBy(((currentPage * width - scrollOffset).toInt()), 0)
                }

                // Returning true without calling super keeps RecyclerView from starting its own
                // fling on release.
                return true
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Does not update the indicator or check the value against lastPage; it uses the same target
     * formulas as a release.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
        if (Locale.getDefault().language.trim() == "ar") {
            smoothScrollBy(((-currentPage * width - scrollOffset).toInt()), 0)
        } else {
            smoothScrollBy(((currentPage * width - scrollOffset).toInt()), 0)
        }
    }

    fun setTotalPage(total: Int) {
        // E.g. 3 pages give a last index of 2.
        lastPage = total - 1
    }

    fun setIndicator(indicator: GiftLineIndicatorView) {
        this.indicator = indicator
    }
}
