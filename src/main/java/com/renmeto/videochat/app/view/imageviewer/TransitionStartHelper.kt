/*
 * Animates a view group from a given rectangle to the full size of its parent. The group is first
 * sized and offset to match the rectangle, then after a short delay a bounds and image-matrix
 * transition runs while its layout params switch to match parent. A single flag, shared by every
 * call because the helper is an object, is set when the transition starts and cleared when it ends
 * or when the lifecycle owner is destroyed. The callback runs only if that flag is still set at
 * the end. On destroy, the lifecycle observer cancels a pending start and ends any running
 * transition on the view.
 */
package com.renmeto.videochat.app.view.imageviewer

import android.graphics.Rect
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

object TransitionStartHelper {
    /**
     * One flag for all callers, so overlapping transitions on different views read and write the
     * same value.
     */
    private var transitioning = false

    fun isTransitionActive(): Boolean {
        return transitioning
    }

    /**
     * startRect is applied as width, height, start margin and top margin, so it must be in the
     * coordinates of endView's parent; callBack runs after the expand transition ends with the
     * flag still set.
     */
    fun start(owner: LifecycleOwner, startRect: Rect, endView: ViewGroup, callBack:() -> Unit) {
        setGroupBounds(startRect, endView)
        // One Runnable instance, so the same one can be removed again on destroy
        val runner = Runnable { runDelayedTransition(endView, callBack) }

        // The 50 ms delay gives the layout pass that applies the start bounds time to run before
        // the transition captures its start values.
        endView.postDelayed(runner, 50)

        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Clearing the flag before endTransitions means that if ending the transition
                // triggers onTransitionEnd, callBack is skipped; removing the runnable keeps a
                // transition from starting after destroy.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    setTransitioning(false)
                    endView.removeCallbacks(runner)
                    TransitionManager.endTransitions(endView)
                }
            }
        })
    }

    /**
     * Only MarginLayoutParams receive the rect's left and top; other params types get just the
     * size, and the group is placed by its parent's layout rules.
     */
    private fun setGroupBounds(rect: Rect, group: ViewGroup) {
        group.layoutParams = group.layoutParams.apply {
            width = rect.width()
            height = rect.height()
            if (this is ViewGroup.MarginLayoutParams) {
                marginStart = rect.left
                topMargin = rect.top
            }
        }
    }

    /**
     * Target state of the animation: full parent size with no offset.
     */
    private fun expandToFill(group: ViewGroup) {
        group.layoutParams = group.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            if (this is ViewGroup.MarginLayoutParams) {
                marginStart = 0
                topMargin = 0
            }
        }
    }

    private fun runDelayedTransition(group: ViewGroup, function: () -> Unit) {
        val transition = createTransitionSet()
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // The flag check lets a destroy that happened mid-animation suppress the callback.
                if (isTransitioning()) {
                    setTransitioning(false)
                    function.invoke()
                }
            }

            override fun onTransitionStart(transition: Transition) {
                setTransitioning(true)
            }
        })

        // Order matters: beginDelayedTransition captures the current bounds as start values, then
        // the params change made by expandToFill becomes the end state; swapping the two calls
        // would capture the final state and nothing would animate.
        TransitionManager.beginDelayedTransition(group, transition)
        expandToFill(group)
    }

    /**
     * ChangeBounds animates the group's size and position and ChangeImageTransform the image
     * matrix of image views inside it, both over 250 ms, slowing down toward the end.
     */
    private fun createTransitionSet(): Transition {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeImageTransform())
        transitionSet.duration = 250
        transitionSet.interpolator = DecelerateInterpolator()
        return transitionSet
    }

    private fun isTransitioning(): Boolean {
        return transitioning
    }

    private fun setTransitioning(value: Boolean) {
        transitioning = value
    }
}
