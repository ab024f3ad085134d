/*
 * Shows a stack of avatars in which the top card fades out, tilts 30 degrees and slides sideways
 * every five seconds to reveal the next one. setGirls stores the list, loads the current avatar
 * into ivCurrent, preloads the next two into ivNext and ivAfterNext, and schedules the first swipe
 * on a Handler. Each swipe runs a 300 ms animation whose end calls showNext. showNext advances
 * currentIndex with wrap-around, reloads the top card and schedules the next swipe, so the cycle
 * repeats until stop(). The icon of the avatar on top is also written to
 * AppConstants.GlobalState.label.
 */
package com.renmeto.videochat.app.mvp.rvc.widget

import org.jetbrains.anko.dip
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.get
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.Top100Girl
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.databinding.UiHomeSwipWidget2Binding
import com.bumptech.glide.request.RequestOptions
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *  头像轮播控件：当前头像淡出、旋转并平移，露出后面的头像
 */
class HomeSwipeWidget2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val logger: Logger by lazy { LoggerFactory.getLogger(HomeSwipeWidget2::class.java) }

    /**
     * <p>
     *     WidgetBinding
     * </p>
     */
    private val binding: UiHomeSwipWidget2Binding

    /**
     * <p>
     *     头像Icon List
     * </p>
     */
    private var girls: MutableList<Top100Girl> = mutableListOf()

    /**
     * <p>
     *     图像请求Option
     * </p>
     */
    private val requestOptions: RequestOptions

    /**
     * Index into girls of the avatar on the top card; it wraps to 0 past the end and is kept
     * across setGirls calls.
     */
    private var currentIndex = 0

    /**
     * <p>
     *     滑动时的水平偏移量(px)
     * </p>
     */
    private var offsetPx = 0f

    /**
     * <p>
     *     SetGirls完成标记
     * </p>
     */
    private var ready = false

    /**
     * Handler() binds to the looper of the thread that constructs the view; it carries the delayed
     * auto-swipe.
     */
    private val handler: Handler = Handler()

    private var fadeAnimator: ValueAnimator? = null

    init {
        inflate(context, R.layout.ui_home_swip_widget2, this)
        // inflate attached the layout as child 0 of this FrameLayout, so the binding is built from
        // that child.
        binding = UiHomeSwipWidget2Binding.bind(get(0))
        // Every load is centre-cropped, shows a placeholder until the image is ready and is sized
        // to 54 x 74 dp.
        requestOptions = RequestOptions().centerCrop()
            .placeholder(R.drawable.shape_avater_place_holder)
            .override(DensityUtils.dpToPx(54.0f), DensityUtils.dpToPx(74.0f)) as RequestOptions
    }

    /**
     * <p>
     * 循环加载后面的头像
     * <ul>
     *     <li>下一个头像</li>
     *     <li>下一个之后的头像</li>
     * </ul>
     * </p>
     */
    private fun loadImages() {
        if (context == null) {
            return
        }

        // 先加载背景
        var nextIndex = currentIndex + 1

        // Both preloads wrap to the start: with 3 avatars and currentIndex 2, ivNext gets index 0
        // and ivAfterNext gets index 1; with one avatar both get index 0.
        if (nextIndex >= this.girls.size) {
            nextIndex = 0
        }

        Glide.with(context).load(girls[nextIndex].icon).apply(requestOptions).into(binding.ivNext)

        // again
        nextIndex++

        if (nextIndex >= this.girls.size) {
            nextIndex = 0
        }
        Glide.with(context).load(girls[nextIndex].icon).apply(requestOptions).into(binding.ivAfterNext)
    }

    fun setGirls(newGirls: List<Top100Girl>) {

        // Swaps the top-left icon and sizes it to 62 x 30 dp.
        binding.ivLeftTop.setImageResource(R.drawable.home_pk_gift_btn)

        binding.ivLeftTop.run {
            val finalLayoutParams = layoutParams
            finalLayoutParams.width = DensityUtils.dpToPx(62.0f)
            finalLayoutParams.height = DensityUtils.dpToPx(30.0f)
            layoutParams = finalLayoutParams
        }

        // The slide distance of a swipe is 54 dp converted to pixels.
        offsetPx = context.dip(54).toFloat()

        this.girls.clear()
        this.girls.addAll(newGirls)

        // The list must hold more than currentIndex entries, or this lookup throws.
        val gif = this.girls[currentIndex].icon
        AppConstants.GlobalState.label = gif

        if (context != null) {
            Glide.with(context).load(gif).apply(requestOptions).into(binding.ivCurrent)
        }
        loadImages()

        // The first swipe runs 5000 ms later, and calling setGirls again replaces the pending
        // swipe; ready is set only after this, and showNext does nothing until then.
        scheduleAutoSwipe()
        this.ready = true
    }

    fun showNext() {
        if (!this.ready) {
            return
        }

        if (context == null) {
            return
        }

        // Listeners are dropped before the animator is ended, so a manual showNext during a swipe
        // does not advance twice.
        cancelSwipeAnimation()

        // The index is incremented first and then wrapped: with 3 avatars, index 2 becomes 0.
        if (++this.currentIndex >= this.girls.size) {
            this.currentIndex = 0
        }


        // Puts the card back in place before the next avatar is loaded onto it.
        binding.swipeCard.translationX = 0f
        val gif = this.girls[this.currentIndex].icon
        AppConstants.GlobalState.label = gif
        Glide.with(context).load(gif).apply(requestOptions).into(binding.ivCurrent)

        scheduleAutoSwipe()
    }

    /**
     * 自动幻灯片
     */
    fun scheduleAutoSwipe() {
        // Removing the runnable first keeps at most one pending swipe, however often this is
        // called.
        handler.removeCallbacks(autoSwipeRunnable)
        handler.postDelayed(autoSwipeRunnable, 5000)
    }

    private val autoSwipeRunnable: Runnable = Runnable {
        startSwipeAnimation()
    }


    private fun startSwipeAnimation() {
        // Alpha is restored before the fade, and the two upcoming avatars are reloaded behind the
        // card.
        binding.swipeCard.alpha = 1f

        loadImages()

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float

                // At value 0.5 the card is half transparent, turned 15 degrees and shifted by
                // offsetPx/2, to the left in LTR; both signs flip under RTL.
                binding.swipeCard.alpha = 1f - value

                binding.swipeCard.rotation = if (AppInfo.isRtlLayout()) {
                    +(30) * value
                } else {
                    -(30) * value
                }

                binding.swipeCard.translationX = if (AppInfo.isRtlLayout()) {
                    +(offsetPx * value)
                } else {
                    -(offsetPx * value)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Advances to the next avatar and schedules the following swipe, which keeps
                    // the cycle going.
                    showNext()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = LinearInterpolator() // 动画插值器
            repeatCount = 0 // 设置重复播放次数为0
            duration = 300 // 曲动画持续期
            start() // 启动动画
        }

    }


    fun cancelSwipeAnimation() {
        fadeAnimator?.apply {
            this.removeAllUpdateListeners()
            this.removeAllListeners()
            this.end()
            this.cancel()
        }

        fadeAnimator = null
    }


    /**
     * Cancels a running swipe without calling showNext and clears every pending post on handler,
     * which ends the cycle.
     */
    fun stop() {
        cancelSwipeAnimation()

        handler.removeCallbacksAndMessages(null)
    }

}
