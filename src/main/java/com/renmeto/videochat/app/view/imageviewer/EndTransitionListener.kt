/*
 * Runs a callback when a transition ends, using the shared TransitionEndHelper.inTransition flag
 * so that the callback fires at most once per start and not at all if the flag was cleared first.
 */
package com.renmeto.videochat.app.view.imageviewer

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * end scale animation listener
 */
class EndTransitionListener(private val callback: () -> Unit) : TransitionListenerAdapter() {
    override fun onTransitionStart(transition: Transition) {
        TransitionEndHelper.inTransition = true
    }

    override fun onTransitionEnd(transition: Transition) {
        if (!TransitionEndHelper.inTransition) return
        TransitionEndHelper.inTransition = false
        callback.invoke()
    }
}
