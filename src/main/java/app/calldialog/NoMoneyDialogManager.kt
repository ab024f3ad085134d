/*
 * Keeps one shared dialog for calls the user cannot afford, and fills in its fee, balance and
 * listener each time showDialog hands it out. After register() and before unregister(), the
 * default EventBus delivers user-update events on the main thread. Each event reaches the balance
 * monitor and then any dialog already created.
 */
package app.calldialog

import app.config.OldUserEvent
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog
import com.renmeto.videochat.app.mvp.videocall.VideoCallBalanceMonitor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoMoneyDialogManager private constructor() {
    companion object factory {
        @JvmStatic
        val instance: NoMoneyDialogManager = Holder.instance
    }

    /**
     * The nested holder object builds the single instance the first time instance is read, so the
     * constructor runs once.
     */
    private object Holder {
        val instance = NoMoneyDialogManager()
    }

    private var dialog: NoMoneyForCallDialog? = null

    fun showDialog(callFee: Int,
                   balance: Int,
                   listener: NoMoneyForCallDialog.ActionListener
    ): NoMoneyForCallDialog {

        // The dialog is created on the first request and reused after that, so old values are
        // overwritten on each call.
        if (dialog == null) {
            dialog = NoMoneyForCallDialog()
        }
        dialog!!.setFeeAndBalance(callFee, balance)
        dialog!!.setListener(listener)
        return dialog!!
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     *用户余额更新成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdateSuccess(event: OldUserEvent?) {
        event?.oldUser?.apply {
            VideoCallBalanceMonitor.instance.checkBalance(this)
            // The dialog is null until showDialog has run once, so earlier events update only the
            // monitor.
            dialog?.updateBalance(this.money)
        }
    }
}
