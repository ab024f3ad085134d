/*
 * Shows avatar bitmaps as ripples in the four quadrants of this view, rotating through a URL list.
 * start queues a delayed task that schedules one load per quadrant. Each load fetches a 30dp
 * bitmap with Glide and shows it at a random point through that quadrant's AvatarRippleView. When
 * the ripple dismisses or the load fails, the next load for that quadrant is queued 5 to 15
 * seconds later. Every delayed task shares taskTag, so stop, reset and destroy cancel them
 * together, and the running flag is checked again at each step.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import app.analytics.ResourceHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.random.Random

/**
 * 首页头像涟漪动画，2x2 四个区域轮流展示头像
 */
class MainAvatarAnimView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val logger: Logger = LoggerFactory.getLogger(MainAvatarAnimView::class.java)
    /**
     * Tag given to every ThreadExecutor.postDelayed call here, so one cancel(taskTag) drops all
     * pending loads.
     */
    private val taskTag = "TAG_AVATAR_TASK"

    // 2x2 四个区域，每个区域只对应一个涟漪View
    private val areaRects = mutableListOf<Rect>()
    /**
     * One slot per quadrant, null until placeAvatar first shows an avatar there; destroy empties
     * the slots again.
     */
    private val rippleViews = MutableList<AvatarRippleView?>(4) { null }

    // 区域右侧和下侧的内缩尺寸
    private val rectInset = ResourceHelper.dpToPxApp(120f)

    // 头像URL列表，轮询使用
    private val avatarUrls = mutableListOf<Any>()
    /**
     * Only ever grows between stops and is reduced modulo the list size. With 3 URLs, an index of
     * 4 picks the URL at position 1.
     */
    private var avatarIndex = 0

    private val container = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Posting defers the split until layout, when width and height are known.
     */
    init {
        addView(container)

        // 等待 View 测量完成后再划分区域
        post { initAreaRects() }
    }

    /**
     * Each rect is a quadrant with its right and bottom edges pulled in by rectInset. For a
     * 1080-wide view and a 300px inset, the top-left rect spans x 0 to 240. placeAvatar needs
     * right above left and bottom above top, so each half of the view must be larger than
     * rectInset.
     */
    private fun initAreaRects() {
        val halfW = width / 2f
        val halfH = height / 2f

        areaRects.clear()
        // 左上
        areaRects.add(Rect(0, 0, halfW.toInt() - rectInset, halfH.toInt() - rectInset))
        // 右上
        areaRects.add(Rect(halfW.toInt(), 0, width - rectInset, halfH.toInt() - rectInset))
        // 左下
        areaRects.add(Rect(0, halfH.toInt(), halfW.toInt() - rectInset, height - rectInset))
        // 右下
        areaRects.add(Rect(halfW.toInt(), halfH.toInt(), width - rectInset, height - rectInset))
    }

    /**
     * Written by stop, reset and start, and read by the delayed tasks.
     */
    @Volatile
    private var running = false

    /**
     * Running total that advanceSchedule adds to, so each quadrant in one scheduling pass starts
     * later than the one before; stop and reset set it back to 0.
     */
    private var scheduledTime = 0L

    /**
     * 头像消失后创建下一个头像的随机延迟
     * */
    private fun getCreateAvatarDelay() = Random.Default.nextLong(5000, 15000)

    /**
     * 加载相应区域的头像
     * */
    private fun loadAvatar(rectIndex: Int) {
        // 头像已经停止播放
        if (!running) {
            logger.debug("morgan 第${rectIndex}个区域创建头像，发现动画已经停止展示")
            return
        }

        // 没有头像列表
        if (avatarUrls.isEmpty()) {
            logger.debug("morgan 第${rectIndex}个区域创建头像，发现头像列表为空")
            return
        }

        val url = avatarUrls[avatarIndex % avatarUrls.size]
        avatarIndex++

        runCatching {
            // Any exception while starting the request is caught and dropped, and then no
            // follow-up load is queued for this quadrant.
            Glide.with(this@MainAvatarAnimView)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>(
                    /*width = */DensityUtils.dpToPx(30f),
                    /*height = */DensityUtils.dpToPx(30f)
                ) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        logger.debug("morgan 第${rectIndex}个区域头像加载失败")
                        // Passing the same quadrant twice makes it retry after the usual 5 to 15
                        // second delay instead of going quiet.
                        onRippleFinished(rectIndex, rectIndex)
                    }

                    // Only logs; nothing is rescheduled from here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        logger.debug("morgan 第${rectIndex}个区域头像加载失败")
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        logger.debug("morgan 第${rectIndex}个区域头像加载成功")
                        placeAvatar(rectIndex, resource)
                    }

                })
        }
    }

    /**
     * 累加并返回下次加载头像的延迟
     * @return 下次加载头像的延迟
     * */
    private fun advanceSchedule(index: Int, first: Boolean): Long {
        // Worked example with first true: starting from 0, index 2 and a random 1500 give 1900. A
        // following call with index 0 and a random 2000 gives 3900.
        val now = scheduledTime
        val next = if (first) {
            // 首次展示动作延迟时间
            now + Random.nextLong(1000, 3000) + (200 * index)
        } else {
            // 3秒到10秒内的随机时间
            now + Random.nextLong(3000, 10000) + (2000 * index)
        }
        scheduledTime = next
        return next
    }

    /**
     * 放置相应区域头像
     * */
    private fun placeAvatar(rectIndex: Int, bitmap: Bitmap) {
        val rect = areaRects[rectIndex]
        // 区域内随机位置
        val x = Random.nextInt(rect.left, rect.right)
        // Uses the half-open ranges [left, right) and [top, bottom).
        val y = Random.nextInt(rect.top, rect.bottom)

        // The ripple view is created once per quadrant and reused for every later avatar there.
        if (rippleViews[rectIndex] == null) {
            val rippleView = AvatarRippleView(context)
            // The callback's index selects which quadrant is loaded next.
            rippleView.setDismissCallback(rectIndex) { index ->
                onRippleFinished(rectIndex, index.toInt())
            }
            container.addView(rippleView)
            rippleViews[rectIndex] = rippleView
        }

        rippleViews[rectIndex]?.showAvatar(bitmap, x, y)
    }

    /**
     * 涟漪消失回调
     * */
    private fun onRippleFinished(rectIndex: Int, dismissRectIndex: Int) {
        if (!running) return

        // 当前区域涟漪消失后，延迟加载下一个头像
        val delay = getCreateAvatarDelay()
        logger.debug("morgan 第${rectIndex}个区域头像消失，延迟${delay}ms加载下一个")
        // Queued under taskTag so stop or reset can cancel it before it fires.
        ThreadExecutor.postDelayed({
            loadAvatarDelayed(dismissRectIndex)
        }, delay, taskTag)
    }

    /**
     * 延迟任务执行时仍在展示才加载头像
     * */
    private fun loadAvatarDelayed(rectIndex: Int) {
        if (!running) return
        loadAvatar(rectIndex)
    }

    /**
     * 延迟开始动画加载
     * */
    private fun postStartShow(delay: Boolean) {
        // View.post runs the scheduling on the view's message queue.
        if (running) post { scheduleAvatars(delay) }
    }

    /**
     * 启动动画
     * */
    private fun scheduleAvatars(first: Boolean) {
        if (!running) return

        // The index passed to advanceSchedule is a random 0 to 3, not the quadrant index, so the
        // extra per-call delay is random too.
        areaRects.indices.forEach { index ->
            val scheduledTime = advanceSchedule(Random.nextInt(0, 4), first)
            logger.debug("morgan 开始展示，第${index}个区域延迟${scheduledTime}ms加载头像")
            ThreadExecutor.postDelayed({
                loadAvatarScheduled(index)
            }, scheduledTime, taskTag)
        }
    }

    /**
     * 控制小区域滞后开始动画加载
     * */
    private fun loadAvatarScheduled(index: Int) {
        if (!running) return
        loadAvatar(index)
    }

    /**
     * 销毁首页动画
     * */
    fun destroy() {
        // Stopping first keeps new tasks from being queued while the ripple views are released and
        // their slots emptied.
        logger.debug("morgan 首页动画销毁")
        stop()
        rippleViews.forEach { it?.release() }
        rippleViews.fill(null)
        container.removeAllViews()
    }

    /**
     * 停止展示首页动画
     * */
    fun stop() {
        logger.debug("morgan 首页动画停止展示")
        running = false

        // 取消所有待执行的延迟任务
        ThreadExecutor.cancel(taskTag)

        // The next start begins again with the first URL.
        avatarIndex = 0
        scheduledTime = 0

        // Hides the ripples at once, without animation.
        rippleViews.forEach { it?.fadeOut(animated = false) }
    }

    override fun onDetachedFromWindow() {
        destroy()
        super.onDetachedFromWindow()
    }

    /*** 重置并按首次展示重新开始 */
    fun reset() {
        logger.debug("morgan 首页动画reset")
        // Clearing running lets start pass its guard. Unlike stop, avatarIndex is kept, so the URL
        // rotation carries on.
        running = false
        ThreadExecutor.cancel(taskTag)

        rippleViews.forEach { it?.fadeOut(animated = false) }
        scheduledTime = 0
        this.start(true)
    }

    /**
     * 开始展示
     * */
    fun show() {
        // Uses the later-cycle delays of 3 to 10 seconds plus 2 seconds per random index.
        this.start(first = false)
    }

    /**
     * @param first 是否首次展示，1.5秒后开始排程各区域
     */
    fun start(first: Boolean) {
        if (running) {
            logger.debug("morgan 首页动画已经展示")
            return
        }

        logger.debug("morgan 首页动画开始展示")
        // 开始主循环
        ThreadExecutor.cancel(taskTag)
        running = true
        ThreadExecutor.postDelayed(
            {
                this.postStartShow(first)
            },
            1500,
            taskTag
        )
    }

    /*** 设置头像列表，供动画轮询使用 */
    fun setAvatarUrlList(urlList: List<Any>) {
        avatarUrls.clear()
        // avatarIndex is not reset, so the rotation continues modulo the new list size.
        avatarUrls.addAll(urlList)
    }
}
