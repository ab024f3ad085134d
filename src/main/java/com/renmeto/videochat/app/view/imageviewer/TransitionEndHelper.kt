/*
 * Shrinks the viewer's image back into its starting screen rectangle. startEndTransition posts the
 * transition onto the group's message queue and registers an EndLifecycleObserver that ends it if
 * the owner is destroyed. beginTransition records the current layout with beginDelayedTransition,
 * and then applyStartLayout moves the view to startRect so ChangeBounds, ChangeImageTransform and
 * ChangeTransform animate the difference. inTransition is shared with EndTransitionListener,
 * EndLifecycleObserver and ImageViewerActivity to block overlapping exits.
 */
package com.renmeto.videochat.app.view.imageviewer

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlin.math.max

/**
 * helper for end transition
 */
object TransitionEndHelper {
    /**
     * Set when the transition starts, and cleared when it ends or the owner is destroyed.
     */
    var inTransition = false

    fun startEndTransition(
        owner: LifecycleOwner,
        startRect: Rect,
        endView: ViewGroup,
        endImageView: ImageView,
        callBack: () -> Unit
    ) {
        val onBeginTransition = {
            beginTransition(endView, startRect, endImageView,callBack)
        }
        endView.post {
            onBeginTransition()
        }
        owner.lifecycle.addObserver(EndLifecycleObserver(owner, endView, onBeginTransition))
    }


    private fun beginTransition(group: ViewGroup, startRect: Rect, imageView: ImageView, callBack: () -> Unit) {
        val transitionSet = createTransitionSet()
        transitionSet.addListener(EndTransitionListener(callBack))
        TransitionManager.beginDelayedTransition(group, transitionSet)
        applyStartLayout(startRect, imageView)
    }

    private fun applyStartLayout(startRect: Rect, view: View) {
        // Resetting the drag translation and scale lets ChangeTransform animate them back to rest
        // along with the bounds.
        view.translationX = 0f
        view.translationY = 0f

        view.scaleX = 1f
        view.scaleY = 1f
        view.fadeOutView()
        val layoutParams = view.layoutParams
        layoutParams.width = startRect.width()
        layoutParams.height = startRect.height()
        // Margins are applied only for margin-capable params; otherwise only width and height
        // change.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginStart = startRect.left
            layoutParams.topMargin = startRect.top
        }
        view.layoutParams = layoutParams
    }

    private fun View.fadeOutView() {
        // Alpha drops to zero instantly after 230 ms, just before the 250 ms transition ends, so
        // the image vanishes at the rectangle.
        val delay = max(230L, 0L)
        this.animate()
            .setDuration(0L)
            .setStartDelay(delay)
            .alpha(0f)
            .start()
    }

    private fun createTransitionSet(): Transition {
        return TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(ChangeImageTransform())
            addTransition(ChangeTransform())
        }.apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
        }
    }
}
