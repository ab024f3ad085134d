/*
 * Shows a paid-match guide dialog with a rotating carousel of avatars, the user's coin balance and
 * a price passed in arguments. onCreate reads the price, and onViewCreated calls fetchData, which
 * loads the avatar list. fetchData then puts the current avatar in secondImage and the next one in
 * firstImage, and schedules autoSwitchRunnable for five seconds later. Each switch runs a 300ms
 * slide-and-fade of secondCard. When it ends, onSlideEnd moves currentIndex on cyclically, resets
 * the card, reloads the image and schedules the next switch. slideEnabled, the handler and the
 * animator are shared state that onDismiss clears. The dialog listens on EventBus from showDialog
 * until dismissal and refreshes the balance after purchases.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.Top100Girl
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogMatchPaidGuideBinding

import com.bumptech.glide.request.RequestOptions

import app.config.GiftSelection

import callback.UserCallbacks
import callback.FetchCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchPaidGuideDialog : BaseDialog() {
    private lateinit var binding: DialogMatchPaidGuideBinding
    private var girls: MutableList<Top100Girl> = mutableListOf()
    private var slideDistance = 0f
    /**
     * Runs the auto-switch runnable on the looper of the thread that creates the dialog.
     */
    private val handler = Handler()
    private var slideEnabled = false
    private var currentIndex = 0
    private var animator: ValueAnimator? = null
    private var price = 0
    /**
     * Blurred, center-cropped, no crossfade, with the default image shown while loading. Used for
     * both carousel images.
     */
    val placeholderOptions: RequestOptions =
        RequestOptions().dontAnimate().centerCrop()
            .transform(jp.wasabeef.glide.transformations.BlurTransformation(6))
            .placeholder(R.mipmap.default_image)

    private var autoSwitchRunnable = Runnable {
        startSlideAnimation()
    }

    private fun fetchData() {
        RemoteConfigManager.getInstance().getEtpTopGirls(object : FetchCallback<List<Top100Girl>> {
            override fun onFetched(list: List<Top100Girl>?) {
                // The callback can arrive after the fragment is detached, so it returns before
                // touching binding or activity.
                if (!isAdded) return
                if (list.isNullOrEmpty()) {
                    // With nothing to show, the carousel could not index girls, so the dialog
                    // closes instead.
                    dismiss()
                    return
                }

                // Update data
                girls.clear()
                girls.addAll(list)
                
                // Calculate slide distance: 31dp
                slideDistance = DensityUtils.dpToPx(31f).toFloat()

                
                // Display first image (always 0)
                activity?.let {
                    // currentIndex is still 0 on the first fetch, so the first avatar goes into
                    // the front card.
                    Glide.with(it)
                        .load(girls[currentIndex].icon)
                        .apply(placeholderOptions)
                        .into(binding.secondImage)
                }
                
                // Display second image (index=1)
                loadNextIcon()
                
                // Start auto-slide
                scheduleAutoSwitch()
                // Until this is true, onSlideEnd returns early.
                slideEnabled = true
            }

            override fun onError(reason: String) {
                dismiss()
            }

        })

        CurrentUserHelper.getInstance().get(object :UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser) {
                binding.priceText.setText(oldUser.money.toString())
            }

        })

        // Puts the price from arguments into the hint string. With no "price" argument this shows
        // 0.
        ResourceUtils.setFormattedText(R.string.match_paid_guide_hint, binding.hintText, price)
        binding.actionText.setText(price.toString())

        // 点击播放按钮
        binding.lyPlay.setDebouncedClickListener {
            // A second double-click guard on top of the debounced listener. This button only logs
            // an event.
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            EventTracker.logEventWithParamAgain("MATCH_FEMALE_BOTH_POP_CLICK","method","female")
        }
        // 返回按钮
        binding.tvBack.setDebouncedClickListener {
            EventTracker.logEventWithParamAgain("MATCH_FEMALE_BOTH_POP_CLICK","method","both")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle falls back to 0.
        price = arguments?.getInt("price") ?: 0
    }

    /**
     * Slide the card from 0 to slideDistance while fading it out
     */
    private fun startSlideAnimation() {
        // Ensure second card is visible
        binding.secondCard.alpha = 1f
        // Loads the following avatar into firstImage behind the card, so it shows through as
        // secondCard fades out.
        loadNextIcon()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            repeatCount = 0 // Only slide once
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                
                // Control card alpha and position
                binding.secondCard.alpha = 1f - fraction
                // Left-to-right layouts move the card left and right-to-left layouts move it
                // right. For example, with slideDistance 93px and fraction 0.5, translationX is
                // -46.5 (LTR) and alpha is 0.5.
                binding.secondCard.translationX = if(!AppInfo.isRtlLayout()) 0f - fraction * slideDistance else 0f + fraction * slideDistance
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Only a slide that still has this listener attached reaches onSlideEnd.
                    // cancelSlideAnimation removes it before ending or cancelling.
                    onSlideEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator?.start()
    }
    /**
     * Slide end: advance to the next girl and update the image
     */
    fun onSlideEnd() {
        // After dismissal this stops the carousel from moving on or scheduling another switch.
        if (!slideEnabled) return
        
        // Clean up animation resources
        cancelSlideAnimation()
        
        // Wraps around the list. With 3 avatars, index 2 becomes 3 and then resets to 0.
        currentIndex++
        if (currentIndex >= girls.size) {
            currentIndex = 0
        }
        
        // Reset position and update image first, then schedule next switch
        binding.secondCard.translationX = 0f
        binding.secondCard.alpha = 1f
        activity?.let {
            Glide.with(it)
                .load(girls[currentIndex].icon)
                .apply(placeholderOptions)
                .into(binding.secondImage)
        }
        
        // Schedule next switch after update completes
        scheduleAutoSwitch()
    }
    
    /**
     * Load next icon (from currentIndex + 1 of girls list, wrapping to 0)
     */
    private fun loadNextIcon() {
        // With 3 avatars and currentIndex 2, nextIndex wraps to 0. With a single avatar it is
        // always 0.
        var nextIndex = currentIndex + 1
        if (nextIndex >= girls.size) {
            nextIndex = 0
        }
        activity?.let {
            val requestBuilder = Glide.with(it).load(girls[nextIndex].icon).apply(placeholderOptions)
            requestBuilder.into(binding.firstImage)
        }
    }
    
    /**
     * Schedule next switch
     */
    fun scheduleAutoSwitch() {
        // Removing first keeps only one pending switch, even if this runs twice.
        handler.removeCallbacks(autoSwitchRunnable)
        handler.postDelayed(autoSwitchRunnable, 5000L)
    }
    
    /**
     * Cancel current animation
     */
    fun cancelSlideAnimation() {
        animator?.let {
            // Listeners go first so that end() and cancel() do not call onSlideEnd again from
            // inside onSlideEnd.
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        animator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fetchData writes into binding views, so it runs only after the view exists.
        fetchData()
        EventTracker.logEventNoParams("MATCH_FEMALE_BOTH_POP_SHOW")
    }



    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogMatchPaidGuideBinding.inflate(inflater)

        return binding
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the registration in showDialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cleared before cancelling, so nothing can move the carousel forward during teardown.
        slideEnabled = false
        cancelSlideAnimation()
        // A null token removes every pending callback and message on this handler, including a
        // queued auto-switch.
        handler.removeCallbacksAndMessages(null)
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        // EventBus rejects registering the same subscriber twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Any posted GiftSelection triggers a reload of the user on the main thread so the balance
     * text stays current. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseSuccess(giftSelection: GiftSelection?) {
        CurrentUserHelper.getInstance().get(object :UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser) {
                binding.priceText.setText(oldUser.money.toString())
            }

        })
    }

    companion object

}
