/*
 * Holds dialog messages in one process-wide list and posts an EventBus event carrying each new
 * message's type. A later showAll call, with a FragmentManager, drains the list in ascending
 * weight order. It then shows each message as a BasicDeploymentDialog after a 100 ms delay.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import androidx.fragment.app.FragmentManager
import com.renmeto.videochat.app.util.ThreadExecutor
import org.greenrobot.eventbus.EventBus

object DeploymentDialogQueue {

    private val pending = mutableListOf<BasicDeploymentDialogMessage>()

    class WeightComparator : Comparator<BasicDeploymentDialogMessage> {
        override fun compare(o1: BasicDeploymentDialogMessage, o2: BasicDeploymentDialogMessage): Int {
            // Ascending, so weight 1 comes before weight 5.
            return compareValues(o1.weight, o2.weight)
        }
    }

    fun enqueue(message: BasicDeploymentDialogMessage) {
        pending.add(message)
        ShowDialogEvent.post(message.type)
    }

    // Returns the queued messages sorted by weight and empties the queue.
    fun takeAll(): List<BasicDeploymentDialogMessage> {
        // sortedWith returns a new list, so clearing pending does not empty the result. The sort
        // is stable, so equal weights keep arrival order.
        return pending.sortedWith(WeightComparator()).let {
            pending.clear()
            return@let it
        }
    }

    @JvmStatic
    private fun showDialog(dialog: BasicDeploymentDialog, manager: FragmentManager) {
        dialog.showDialog(manager)
    }

    fun showAll(fragmentManager: FragmentManager) {
        val messages = takeAll()
        // An empty queue shows nothing.
        if (messages.isNotEmpty()) {
            val dialogs = ArrayList<BasicDeploymentDialog>(messages.size).also {
                messages.forEach { message ->
                    it.add(BasicDeploymentDialog().apply {
                        setBean(message)
                    })
                }
            }
            // Each dialog gets its own 100 ms delay from the same moment, so they all appear
            // together rather than one after another.
            dialogs.forEach { dialog: BasicDeploymentDialog ->
                ThreadExecutor.executeDelayed({ showDialog(dialog, fragmentManager) }, 100L)
            }
        }
    }

    class ShowDialogEvent(val type: Int) {
        companion object Publisher {
            fun post(type: Int) {
                EventBus.getDefault().post(ShowDialogEvent(type))
            }
        }
    }
}
