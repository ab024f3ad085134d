/*
 * Drives a horizontal RecyclerView of avatars that moves forward by one cell every SCROLL_INTERVAL
 * while cross-fading items. setupLayout sizes the root, the list and the click overlay, and
 * creates the adapter, so it must run before setItems or startScroll use the lateinit adapter.
 * startScroll posts performScroll through ThreadExecutor under scrollTag. Each step scrolls,
 * starts a fade, increments scrollPosition and posts itself again until the end of the list is
 * reached. setItems swaps the data and rewinds to the start, restarting the chain if it was
 * running.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.databinding.ViewPcgAvatersAnimBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AvatarScrollController(private val rootView: View, private val cellCount: Int, private val cellSize: Int, private val cellGap: Int) {
    private val logger: Logger by lazy { LoggerFactory.getLogger(AvatarScrollController::class.java) }

    private var running = false
    private lateinit var adapter: AvatarAdapter

    private var onClickCallback: (() -> Unit)? = null

    private val binding: ViewPcgAvatersAnimBinding by lazy {
        ViewPcgAvatersAnimBinding.bind(rootView)
    }

    private val items = mutableListOf<Any>()

    /**
     * The tag includes this instance's hashCode, so stopScroll removes posts made under this
     * controller's tag.
     */
    private val scrollTag = "tag_runnable_scroll${hashCode()}"

    /**
     * Index of the item that fades out on the next step; the item cellCount positions later fades
     * in. It starts at 1 and setItems sets it back to 1.
     */
    private var scrollPosition = 1

    private var scrollDistance = 0

    private var fadeAnimator: ValueAnimator? = null

    init {
        // Pixels moved per step are one cell minus one gap; for example, cellSize 40 and cellGap
        // 10 give 30.
        scrollDistance = cellSize - cellGap
    }


    private fun handleClick(v: View) {
        onClickCallback?.invoke()
    }



    /**
     * Cross-fades over 500 ms by sending alpha payloads to the adapter: the item at scrollPosition
     * goes from 1 to 0 while the item cellCount further on goes from 0 to 1, for example positions
     * 2 and 5 with cellCount 3.
     */
    private fun startFadeAnimation() {
        val current = scrollPosition
        val next = current + cellCount

        // A fade still running is cancelled first, so only one animator sends alpha payloads at a
        // time.
        fadeAnimator?.cancel()
        fadeAnimator = null

        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = FADE_ANIMATION_DURATION
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                // This is a partial-update payload; current and next were captured before
                // scrollPosition is incremented, so later steps do not move this animation's
                // targets.
                adapter.notifyItemChanged(current, Pair("payload_refresh_alpha", 1.0f - fraction))
                adapter.notifyItemChanged(next, Pair("payload_refresh_alpha", fraction))
            }
            start()
        }

    }


    private fun scheduleScroll() {
        // Posted under scrollTag so stopScroll can remove it with removeByTag.
        ThreadExecutor.postDelayed({
            performScroll()
        }, SCROLL_INTERVAL, scrollTag)
    }

    private fun performScroll() {
        val recyclerView = binding.recyclerView

        // stop once the last item is visible
        if (scrollPosition + cellCount >= adapter.itemCount - 1) {
            // Returning without rescheduling ends the chain: with 6 items and cellCount 3,
            // position 1 scrolls (4 < 5) but position 2 stops (5 >= 5).
            return
        }

        // The scroll amount is negated in right-to-left layouts so the list still moves toward its
        // later items.
        recyclerView.smoothScrollBy(
            if (ResourceUtils.isRtl()) {
                -scrollDistance
            } else {
                scrollDistance
            }, 0, AccelerateInterpolator(), SCROLL_ANIMATION_DURATION.toInt()
        )
        // The fade reads scrollPosition before the increment below.
        startFadeAnimation()
        scrollPosition++

        scheduleScroll()
    }

    private fun replaceItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        adapter.setItems(items)
    }

    /**
     * Only removes the pending post; a smooth scroll or fade that is already running carries on,
     * and running is left unchanged.
     */
    fun stopScroll() {
        ThreadExecutor.removeByTag(scrollTag)
    }

    fun stopAutoScroll() {
        if(running) {
            stopScroll()
            running = false
        }
    }

    fun setupLayout() {
        // Width is cellCount + 2 cells less cellCount + 1 gaps; for example, cellCount 3, cellSize
        // 40 and cellGap 10 give 5*40 - 4*10 = 160 px.
        val finalBackgroundWidth = (2 + cellCount) * cellSize - cellGap * (cellCount + 1)
        val viewHeight = cellSize

        // 1. adjust layout
        val rootViewLayoutParams = rootView.layoutParams
        rootViewLayoutParams.width = finalBackgroundWidth
        rootViewLayoutParams.height = viewHeight
        rootView.layoutParams = rootViewLayoutParams


        // These casts require the list and the click overlay to sit in a RelativeLayout.
        val recyclerViewLayoutParams: RelativeLayout.LayoutParams = binding.recyclerView.layoutParams as RelativeLayout.LayoutParams
        recyclerViewLayoutParams.width = finalBackgroundWidth
        recyclerViewLayoutParams.height = viewHeight
        binding.recyclerView.layoutParams = recyclerViewLayoutParams

        // overlay
        val clickLayerLayoutParams = binding.clickView.layoutParams as RelativeLayout.LayoutParams
        clickLayerLayoutParams.width = finalBackgroundWidth
        clickLayerLayoutParams.height = viewHeight
        binding.clickView.layoutParams = clickLayerLayoutParams

        // Taps land on the overlay that spans the whole view and go to the callback set by
        // setOnClickCallback, if there is one.
        binding.clickView.setOnClickListener {
            handleClick(it)
        }
        // 2. adapter
        adapter = AvatarAdapter(cellSize, cellCount, cellGap)
        binding.recyclerView.layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun setOnClickCallback(callback: (() -> Unit)?) {
        this.onClickCallback = callback
    }

    /**
     * Sets running and posts the first step SCROLL_INTERVAL later; stopScroll first drops any
     * pending step so only one chain runs.
     */
    fun startScroll() {
        stopScroll()
        running = true

        stopScroll()
        scheduleScroll()
    }

    /**
     * Stops a running chain before swapping the data so no step runs against the new list at an
     * old position, then rewinds and restarts it.
     */
    fun setItems(newItems: List<Any>) {

        if(running) {
            stopScroll()
        }

        replaceItems(newItems)

        // reset pos
        scrollPosition = 1
        // Jumps to the start without animation, matching the reset scrollPosition.
        binding.recyclerView.scrollToPosition(0)

        if(running) {
            startScroll()
        }
    }

    companion object {
        private const val SCROLL_INTERVAL: Long = 2000
        private const val SCROLL_ANIMATION_DURATION: Long = 500
        private const val FADE_ANIMATION_DURATION: Long = 500
    }

}
