package recharge

import android.os.Handler
import android.os.Looper

/**
 * Asks the user to recharge when the balance is short: the caller's action (opening the store or
 * the gift dialog) runs on the main thread after the current frame. A recharge that completes
 * before a pending prompt has run drops that prompt.
 */
object RechargePrompter {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Runnable>()

    fun prompt(action: () -> Unit) {
        val task = object : Runnable {
            override fun run() {
                pending.remove(this)
                action()
            }
        }
        pending.add(task)
        handler.post(task)
    }

    fun onRecharged(launchFromLink: Boolean) {
        pending.forEach { handler.removeCallbacks(it) }
        pending.clear()
    }
}
