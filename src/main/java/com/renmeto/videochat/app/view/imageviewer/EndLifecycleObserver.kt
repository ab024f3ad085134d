/*
 * Ends an exit transition when its lifecycle owner is destroyed: it unregisters itself, clears the
 * shared TransitionEndHelper.inTransition flag and force-ends the group's running transitions.
 */
package com.renmeto.videochat.app.view.imageviewer

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager

class EndLifecycleObserver(
    private val owner: LifecycleOwner,
    private val group: ViewGroup,
    private val callback: () -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this@EndLifecycleObserver)
            TransitionEndHelper.inTransition = false
            group.removeCallbacks { runCallback(callback) }
            // Ending the transitions jumps views to their final state, and because inTransition is
            // already false, EndTransitionListener skips its callback.
            TransitionManager.endTransitions(group)
        }
    }

    private fun runCallback(callback: () -> Unit) {
        callback.invoke()
    }
}
