/*
 * Shows the matched user's details after a match: avatar, "name, age" text, flag and country name.
 * It also runs the countdown that ends with the exit icon appearing. startTimer reads
 * matchExitTime and resets the animations so the progress bar and count show, then hands this view
 * to MatchSuccessDetailViewStartTimer, which drives those views through viewBinding. Exit, report
 * and like taps reach MatchSuccessDetailListener only after setListener. updateLikeStatus picks
 * the like icon and may post hideIconRunnable, which cancelHideIcon removes.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.enums.LikeStatus
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.databinding.StubMatchSuccessDetailBinding
import com.bumptech.glide.request.RequestOptions
import app.analytics.EventTracker
import app.analytics.MapUtils
import app.analytics.setDebouncedClickListener
import ui.animation.LayoutAnimator
import org.slf4j.LoggerFactory

class MatchSuccessDetailView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Assigned only outside edit mode, and read directly by MatchSuccessDetailViewStartTimer.
     */
    internal lateinit var viewBinding: StubMatchSuccessDetailBinding

    /**
     * Internal so the timer class can log through this view's logger.
     */
    internal val logger = LoggerFactory.getLogger(MatchSuccessDetailView::class.java)

    private var user: User? = null
    private var defaultText: String = ""
    /**
     * When non-empty, replaces user.nation in tvNation; set from setUserInfo.
     */
    private var nationOverride: String = ""

    private var countDownTimer: CountDownTimer? = null

    private var listener: MatchSuccessDetailListener? = null

    private fun initView() {
        // Adds the inflated layout as this view's first child, which is the child bound below.
        inflate(context, R.layout.stub_match_success_detail, this)
        // In the layout editor no binding is made and no listeners are set.
        if (isInEditMode) {
            return
        }
        viewBinding = StubMatchSuccessDetailBinding.bind(this[0])

        resetAnimations()

        // Leaves 242dp for the rest of the row, e.g. on a 1080px screen at density 3 that is 1080
        // - 726 = 354px for the name.
        val maxNameWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(242f)
        viewBinding.tvNameAge.setMaxWidth(maxNameWidth)
        viewBinding.ivExitPc.setDebouncedClickListener { onExitClick(it) }
        viewBinding.ivReportAndBlack.setDebouncedClickListener { onReportAndBlockClick(it) }
        viewBinding.ivFriendStatus.setDebouncedClickListener { onFriendStatusClick(it) }
    }

    private fun onExitClick(v: View) {
        listener?.let {
            // Second guard on top of the debounced listener: the tap is dropped when ClickUtils
            // reports a repeat. Report uses a 500 ms window and the like icon 1000 ms.
            if (ClickUtils.isClickDouble()) return@let
            it.onExit()
        }
    }

    private fun onReportAndBlockClick(v: View) {
        listener?.let {
            if (ClickUtils.isClickDoubleWithin(500)) return@let
            it.onReportAndBlock()
        }
    }

    private fun onFriendStatusClick(v: View) {
        listener?.let {
            if (ClickUtils.isClickDoubleWithin(1000)) return@let
            it.onFriendStatus()
        }
    }

    private fun updateUserInfo() {
        // With no user set nothing is updated and the old texts stay.
        user?.let { user ->
            viewBinding.ivAvatar?.takeIf { it.context != null }?.let {
                Glide.with(it.context).load(user.getMiniAvatar()).apply(RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.default_avatar_18_to_24_female_mini_normal)).into(it)
            }

            viewBinding.tvNameAge?.run {
                var nameAge = StringBuilder()
                // Age 25 and name Ann give "25, Ann" in right-to-left layouts and "Ann, 25"
                // otherwise.
                if (AppInfo.isRtlLayout()) {
                    nameAge.append("${user.age}, ")
                    nameAge.append(user.getFirstName())
                } else {
                    nameAge.append(user.getFirstName())
                    nameAge.append(", ${user.age}")
                }
                text = nameAge.toString()
            }

            // A null code is looked up as the empty string.
            var nationCode = user.nationCode ?: ""
            var resId = EventTracker.getFlagResIdByCode(context, nationCode)
            var nationDrawable = ResourceUtils.getIconDrawable(resId)

            viewBinding.tvNation?.setCompoundDrawablesWithIntrinsicBounds(nationDrawable, null, null, null)
            viewBinding.tvNation?.run {
                var nation = if (nationOverride.isEmpty()) user.nation else nationOverride
                text = nation
            }
        }
    }

    /**
     * Kept as one instance so cancelHideIcon can remove exactly the Runnable posted by
     * updateLikeStatus.
     */
    private val hideIconRunnable = Runnable { hideLikeIcon() }

    private fun hideLikeIcon() {
        viewBinding.ivFriendStatus.visibility = View.GONE
    }

    // 退出页面的时候，或者取消,结束定时器
    fun stopTimer() {
        // A cancelled timer calls neither onTick nor onFinish again, so resetAnimations restores
        // the counting state itself.
        countDownTimer?.cancel()
        resetAnimations()
    }

    // 需要消失的view集合
    fun getClearViewArray(): Array<View> = arrayOf(viewBinding.llUserInfo, viewBinding.ivReportAndBlack)

    fun cancelHideIcon() {
        viewBinding.ivFriendStatus.removeCallbacks(hideIconRunnable)
    }

    /**
     * Returns to the counting state: exit icon slid out, progress bar and second count slid in.
     * Used at init, start and stop.
     */
    fun resetAnimations() {
        LayoutAnimator.getInstance().slideOutViewsDefault(0, 0, viewBinding.ivExitPc)

        LayoutAnimator
                .getInstance()
                .slideInViewsDefault(0, 0, viewBinding.pbExitPc)
        LayoutAnimator
                .getInstance()
                .slideInViewsDefault(0, 0, viewBinding.tvExitPcCount)
    }

    // 设置需要消失的view的状态，以后有view添加，加入该数组
    fun setClearViewsState(alpha: Float, translationY: Float) {
        // Applies both values to the user info block and the report icon.
        getClearViewArray().forEach {
            it.alpha = alpha
            it.translationY = translationY
        }
    }

    fun startTimer() {
        // Drops any running timer first so two timers never update the same views.
        countDownTimer?.cancel()
        countDownTimer = null
        resetAnimations()
        // Passed to CountDownTimer as its total length in milliseconds.
        var totalTime = RemoteConfigHelper.getInstance().matchExitTime
        viewBinding.pbExitPc.setProgress(0f)
        // Max is 1 because each tick sets progress as the elapsed fraction from 0 to 1.
        viewBinding.pbExitPc.setMax(1)
        countDownTimer = MatchSuccessDetailViewStartTimer(totalTime, this)
        countDownTimer?.start()
    }

    fun updateLikeStatus(inputLikeStatus: LikeStatus, isHideNow: Boolean, isFilpUser: Boolean, isNotUser1: Boolean) {
        // && binds before ||, so this reads isFilpUser || (isNotUser1 && not isLiked). With
        // isNotUser1 true and isLiked it falls through and shows the full icon.
        if (isFilpUser || isNotUser1 && inputLikeStatus != LikeStatus.isLiked) {
            viewBinding.ivFriendStatus.setImageResource(R.drawable.ic_simple_like_text_off)
        } else {
            when (inputLikeStatus) {
                LikeStatus.empty -> {
                    viewBinding.ivFriendStatus.setImageResource(R.drawable.img_like_empty)
                }
                LikeStatus.isLiked -> {
                    viewBinding.ivFriendStatus.setImageResource(R.drawable.img_like_full)
                }
                LikeStatus.liked -> {
                    viewBinding.ivFriendStatus.setImageResource(R.drawable.matchmaker_like_end)
                }
                LikeStatus.multiLike -> {
                    // 多次触发喜欢
                    viewBinding.ivFriendStatus.setImageResource(R.drawable.img_like_empty_multilike)
                }
            }
        }

        // Multi-like icons hide at once, or after 3000 ms through hideIconRunnable. Every other
        // status makes the icon visible.
        if (LikeStatus.isMultiLike(inputLikeStatus)) {
            if (isHideNow) {
                viewBinding.ivFriendStatus.visibility = View.GONE
            } else {
                viewBinding.ivFriendStatus.postDelayed(hideIconRunnable, 3000)
            }
        } else {
            viewBinding.ivFriendStatus.visibility = View.VISIBLE
        }
    }

    /**
     * An empty countryStr keeps user.nation as the shown country.
     */
    fun setUserInfo(user: User?, countryStr: String) {
        this.user = user
        nationOverride = countryStr
        updateUserInfo()
    }

    /**
     * Until this is called, all three click handlers do nothing.
     */
    fun setListener(matchSuccessDetailViewListener: MatchSuccessDetailListener) {
        listener = matchSuccessDetailViewListener
    }

    interface MatchSuccessDetailListener {
        fun onExit()

        fun onReportAndBlock()

        fun onFriendStatus()
    }
}
