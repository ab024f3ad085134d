/*
 * Shows a dialog that places the current user's avatar beside up to four avatars from the given
 * list, then keeps rotating the first avatar slot through the entries that are left. onViewCreated
 * loads the user avatar, copies the list into girls and calls setupViews. setupViews fills the
 * four slots, removes entries 1 to 3 from girls, wires the close and continue buttons and
 * schedules the first switch. From then on a loop runs on the handler: after 2000 ms
 * switchRunnable starts a 300 ms fade-and-slide of civOneAvatar, and the end of that animation
 * calls showNextAvatar, which advances currentIndex and schedules the next switch. setDialogType
 * must be called before the view is created, since setupViews picks the texts only once.
 */
package com.renmeto.videochat.app.widget.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.Top100Girl
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.DialogOverageMatchBinding
import com.bumptech.glide.request.RequestOptions
import app.analytics.EventTracker
import callback.UserCallbacks
import app.analytics.setDebouncedClickListener

/**
 * The given list is only read, in onViewCreated; every change afterwards is made to the girls
 * copy.
 */
class OverageMatchDialog(private var top100Girls: List<Top100Girl>) : BaseDialog() {
    private var dialogCallback: DialogCallback? = null
    private lateinit var mBinding: DialogOverageMatchBinding
    /**
     * One set of options is shared by every avatar load, using the same placeholder image while
     * loading and on error.
     */
    private val requestOptions =
        RequestOptions().centerCrop().placeholder(R.mipmap.span_loading_placeholder)
            .error(R.mipmap.span_loading_placeholder) as RequestOptions
    /**
     * Working list for the rotation; with six entries g0 to g5, setupViews leaves [g0, g4, g5], so
     * the first slot cycles g0, g4, g5 and back to g0.
     */
    private val girls = ArrayList<Top100Girl>()
    // 1 by default; 2 switches the texts and the tracked click event
    private var dialogType = 1

    /**
     * Only sent, as the "type" parameter of GIRLS_ONLY_CLICK, when dialogType is 2.
     */
    private var type = "no_match"

    private var fadeAnimator: ValueAnimator? = null
    private val handler = Handler()
    /**
     * Index into girls of the avatar loaded into civOneAvatar; it starts at 0, the entry
     * setupViews leaves in place.
     */
    private var currentIndex = 0
    private var switchRunnable = Runnable {
        startFadeAnimation()
    }
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogOverageMatchBinding.inflate(inflater)
        return mBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(currentOldUser: OldUser) {
            // The user may load after the dialog has left its activity, in which case the avatar
            // is skipped.
            if (activity == null) return

            mBinding.civUserAvatar?.let {
                Glide.with(it).load(currentOldUser.avatar).apply(requestOptions)
                    .into(mBinding.civUserAvatar)
            }
            }
        })

        girls.addAll(top100Girls)

        //init views
        setupViews()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        cancelFadeAnimation()
        // Drops any pending switchRunnable so that no switch runs against the destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations =
            R.style.Theme_Kodi_CenterDialogFullScreen_With_FadeAnimation
        setDismissOnTouchOutside(false)
        return dialog
    }
    private fun setupViews() {
        mBinding.tvTitle?.text = ResourceUtils.g(
            if (1 == dialogType)
                R.string.someone_to_match
            else
                R.string.complete_profile
        )
        mBinding.tvContinue?.text = ResourceUtils.g(
            if (1 == dialogType)
                R.string.see_who_they_are
            else
                R.string.make_matches_easier
        )

        // Set before scheduleAutoSwitch, because the fade animation reads it on every frame.
        slideDistance = SizeUtils.dp2px(31f).toFloat()
        activity?.let {
            val removeIndex = ArrayList<Int>()
            // init girls data
            for ((index, girl) in girls.withIndex()) {
                // Only the first four entries fill the fixed slots; entry 0 stays in girls because
                // the rotation starts from it.
                if (index > 3) continue
                when (index) {
                    0 -> {
                        Glide.with(it).load(girl.icon)
                            .apply(requestOptions).into(mBinding.civOneAvatar)

                    }
                    1 -> {
                        mBinding.civTwoAvatar?.visibility = View.VISIBLE
                        Glide.with(it).load(girl.icon)
                            .apply(requestOptions).into(mBinding.civTwoAvatar)
                        removeIndex.add(index)
                    }
                    2 -> {
                        mBinding.civThreeAvatar?.visibility = View.VISIBLE
                        Glide.with(it).load(girl.icon)
                            .apply(requestOptions).into(mBinding.civThreeAvatar)
                        removeIndex.add(index)
                    }
                    3 -> {
                        mBinding.civFourAvatar?.visibility = View.VISIBLE
                        Glide.with(it).load(girl.icon)
                            .apply(requestOptions).into(mBinding.civFourAvatar)
                        removeIndex.add(index)
                    }
                }
            }
            if (removeIndex.size > 0) {
                // highest index first, so earlier removals don't shift the later ones
                for (i in removeIndex.reversed()) {
                    // Guards the removal if girls is shorter than the recorded index.
                    if (i in 0 until girls.size) {
                        girls.removeAt(i)
                    }
                }
            }
        }

        mBinding.ivClose?.setDebouncedClickListener {
            dialogCallback?.onClose()
            trackClick("close")
            dismissSafely()
        }
        mBinding.tvContinue?.setDebouncedClickListener {
            dialogCallback?.onContinue()
            trackClick("continue")
            dismissSafely()
        }

        scheduleAutoSwitch()
    }

    fun showNextAvatar() {
        cancelFadeAnimation()
        // Wraps around; with three girls and currentIndex at 2, the increment gives 3, which is
        // not below 3, so the index becomes 0.
        currentIndex = if (++currentIndex < girls.size) {
            currentIndex
        } else {
            0
        }
        mBinding.civOneAvatar?.let { iv ->
            iv.translationX = 0f
            activity?.let {
                Glide.with(it).load(girls[currentIndex].icon)
                    .apply(requestOptions).into(iv)

            }
        }

        scheduleAutoSwitch()
    }


    fun setDialogCallback(dialogCallback: DialogCallback) {
        this.dialogCallback = dialogCallback
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setDialogType(type: Int) {
        this.dialogType = type
    }

    fun scheduleAutoSwitch() {
        // Removing first keeps a single pending switch, even if this is called again before the
        // last one ran.
        handler.removeCallbacks(switchRunnable)
        handler.postDelayed(switchRunnable, 2000L)
    }

    private var slideDistance = 0f

    private fun startFadeAnimation() {
        // Restores full opacity before the fade, because the previous fade left it at 0.
        mBinding.civOneAvatar?.alpha = 1f
        loadNextAvatar()

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float

                mBinding.civOneAvatar?.alpha = 1f - value
                // Slides right in RTL layouts and left otherwise; halfway through (value 0.5) with
                // slideDistance at 93 px, alpha is 0.5 and translationX is 46.5 or -46.5.
                mBinding.civOneAvatar?.translationX = if (AppInfo.isRtlLayout()) {
                    slideDistance * value
                } else {
                    -slideDistance * value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Closes the loop: the next avatar is shown and the next switch is scheduled.
                override fun onAnimationEnd(animation: Animator) {
                    showNextAvatar()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = LinearInterpolator()
            repeatCount = 0
            duration = 300L
            start()
        }
    }

    private fun loadNextAvatar() {
        // Uses the same wrap as showNextAvatar, so civNextAvatar gets the girl that the first slot
        // moves to when this fade ends.
        val nextIndex = if (currentIndex + 1 < girls.size) currentIndex + 1 else 0
        mBinding.civNextAvatar?.let { iv ->
            activity?.let {
                Glide.with(it).load(girls[nextIndex].icon)
                    .apply(requestOptions)
                    .into(iv)

            }
        }
    }

    fun cancelFadeAnimation() {
        fadeAnimator?.run {
            // Listeners are removed before end(), so ending here does not fire onAnimationEnd and
            // start showNextAvatar again.
            removeAllUpdateListeners()
            removeAllListeners()
            end()
            cancel()
        }
        fadeAnimator = null
    }

    override fun dismissSafely() {
        // Stops the rotation before dismissing, so that no switch or frame update runs afterwards.
        handler.removeCallbacks(switchRunnable)
        cancelFadeAnimation()
        super.dismissSafely()
    }

    fun trackClick(btn: String) {
        // dialogType 2 logs one event with both the button and the type; any other value logs the
        // popup click, and continue also logs the swipe card page entrance.
        if (2 == dialogType){
            EventTracker.logEventWithTwoParamsAgain(
                "GIRLS_ONLY_CLICK",
                "click",
                btn,
                "type",
                type
            )
        }else{
            EventTracker.logEventWithParamAgain("NEXT_TO_DISCOVER_POPUP_CLICK", "click", btn)
            if (btn == "continue"){
                EventTracker.logEventWithParamAgain("SWIPE_CARD_PAGE_SHOW", "entrance_type","next_to_discover_popup")
            }
        }
    }

    interface DialogCallback {
        fun onClose()
        fun onContinue()
    }

    companion object
}
