/*
 * Drives the blur panel shown over a match: it shows the matched user's avatar, age and gender
 * icon, and lets the user remove the blur or start a countdown. Every state change goes through
 * setBlurState, which first clears all pending handler work, so only one timer can run at a time.
 * In the countdown state a main-thread handler calls tick once per second and updates the text
 * until the count reaches zero, then reports to the listener. onDetach hides the panel and resets
 * it to the hidden state, and showMatch does nothing until that has happened.
 */
package com.renmeto.videochat.app.mvp.discover.view

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldMatch
import com.renmeto.videochat.app.helper.LogManager
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.databinding.FragDiscoverMatchBlurBinding
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener

class MatchBlurController(view: ViewStub) : BaseVideoCallView() {

    /**
     * Property initializers and init run in declaration order, so the stub is inflated and the
     * duration is read before bindButtons runs, while remainingSeconds and countdownTask are set
     * afterwards.
     */
    private val binding = FragDiscoverMatchBlurBinding.bind(view.inflate())

    private var state: BlurState = BlurState.HiddenState

    /**
     * The handler is created on first use and bound to the main looper, so ticks and view updates
     * run on the UI thread.
     */
    private val handlerLazy = lazy {
        createMainHandler()
    }
    private val blurDurationMs = RemoteConfigHelper.getInstance().blurRemovalButtonCountdown

    private var listener: BlurStateListener? = null
    private var match: OldMatch? = null

    init {
        bindButtons()
    }

    private var remainingSeconds = blurDurationMs

    fun setListener(listener: BlurStateListener?) {
        this.listener = listener
    }

    interface BlurStateListener {
        fun onBlurChanged(blurred: Boolean)
    }

    fun showMatch(match: OldMatch?) {
        // A null match, or one that arrives while the panel is already visible, is ignored.
        if (match == null || binding.root.isVisible) return
        binding.root.isVisible = true
        this.match = match
        showRevealedState()
        updateLayoutParams()
    }

    private fun updateLayoutParams() {
        val layoutParams = binding.infoLayout.layoutParams as RelativeLayout.LayoutParams
        // On screens shorter than 760 dp the info block is anchored to the bottom with a 250 dp
        // margin; taller screens keep it vertically centered with no margin.
        if (ScreenUtils.getScreenHeight() < DensityUtils.dpToPx(760f)) {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            layoutParams.bottomMargin = DensityUtils.dpToPx(250f)
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            layoutParams.bottomMargin = 0
        }
        binding.infoLayout.layoutParams = layoutParams
    }

    private fun bindButtons() {
        binding.secondaryText.setDebouncedClickListener(
            block = { onRemoveBlurClicked(this, it) })
        binding.primaryText.setDebouncedClickListener(
            block = { onKeepBlurClicked(this, it) })
    }

    private fun onRemoveBlurClicked(blurController: MatchBlurController, view: View) {
        // needBlur is true only in the revealed or ready state; from the countdown or hidden state
        // the removal is logged and the listener receives false.
        val needBlur =
            !(blurController.state != BlurState.RevealedState && blurController.state != BlurState.ReadyState)
        if (!needBlur) {
            LogManager.recordBlurRemove(true)
        }
        blurController.listener?.onBlurChanged(needBlur)
    }

    private fun onKeepBlurClicked(blurController: MatchBlurController, view: View) {
        blurController.showReadyState()
    }

    private fun scheduleCountdown() {
        getHandler().postDelayed(countdownTask, 1000)
    }

    private val countdownTask = Runnable { tick(this) }

    fun getHandler(): Handler {
        return handlerLazy.value
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    private fun setBlurState(state: BlurState) {
        // Clearing every callback here stops a running countdown on any state change, and calling
        // showCountdownState again restarts the count instead of adding a second timer.
        getHandler().removeCallbacksAndMessages(null)
        this.state = state
        when (state) {
            BlurState.HiddenState -> {
            }
            BlurState.ReadyState -> {
                EventTracker.run { binding.primaryText.hide() }
                binding.secondaryText.text = ResourceUtils.getString(R.string.remove_blur_sub)
            }
            BlurState.RevealedState -> {
                EventTracker.run { binding.primaryText.hide() }
                match?.matchUser?.let { user ->
                    Glide.with(binding.avatarImage.context).load(user.miniAvatar)
                        .placeholder(R.drawable.blur_bg_without_gradient)
                        .into(binding.avatarImage)
                    binding.nameText.text = "${user.age}"
                    binding.blurImage.setImageResource(user.genderIconSelected)
                    binding.secondaryText.text = ResourceUtils.getString(R.string.remove_blur_sub)
                    binding.timeText.text =
                        ResourceUtils.getString(if (user.isMale) R.string.match_him else R.string.match_her)
                }
            }
            BlurState.CountdownState -> {
                Log.e("BlurViewState",
                    "${match == null}  ${match?.matchUser == null}")
                // Without a match user nothing is scheduled, but the primary text is still shown
                // below.
                match?.matchUser?.let { user ->
                    user.isMale
                    binding.timeText.text =
                        ResourceUtils.getString(if (user.isMale) R.string.remove_him else R.string.remove_her)
                    remainingSeconds = blurDurationMs
                    binding.secondaryText.text =
                        ResourceUtils.getString(R.string.remove_blur_sub_countdown,
                            remainingSeconds)
                    scheduleCountdown()
                }
                EventTracker.run { binding.primaryText.show() }
            }
        }
    }

    // Runs once per second; when the countdown ends the blur is kept and the listener is told.
    private fun tick(blurController: MatchBlurController) {
        // With a duration of 3, the text shows 3, then 2 and 1 after the first two ticks; the
        // third tick reaches 0, tells the listener false, logs it and shows 0 without
        // rescheduling.
        remainingSeconds--
        if (remainingSeconds <= 0) {
            blurController.listener?.onBlurChanged(false)
            LogManager.recordBlurRemove(false)
        } else {
            scheduleCountdown()
        }
        binding.secondaryText.text =
            ResourceUtils.getString(R.string.remove_blur_sub_countdown, remainingSeconds)
    }

    private fun showReadyState() {
        setBlurState(BlurState.ReadyState)
    }

    private fun showHiddenState() {
        setBlurState(BlurState.HiddenState)
    }

    private fun showRevealedState() {
        setBlurState(BlurState.RevealedState)
    }

    fun showCountdownState() {
        setBlurState(BlurState.CountdownState)
    }

    override fun onAttach() {
        // Attaching resets the panel the same way detaching does: it is hidden and put in the
        // hidden state.
        onDetach()
    }

    override fun onDetach() {
        binding.root.isVisible = false
        showHiddenState()
    }
}
