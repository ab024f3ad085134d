/*
 * Keeps at most one user taken from a deeplink and, when showDeeplink runs, opens an auto-calling
 * PC dialog for that user on the current top activity. The user stays pending until that dialog
 * reports dismissal.
 */
package com.renmeto.videochat.app.mvp.rvc.helper

import app.calldialog.PcHelper
import app.calldialog.VideoCallListener
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.mvp.common.BaseActivity

object DeeplinkManager {

    private var pendingUser : User? = null

    fun hasPending() : Boolean = pendingUser != null

    fun setPending(pendingUser: User) {
        this.pendingUser = pendingUser
    }

    fun clearPending() {
        pendingUser = null
    }

    fun showDeeplink() {
        // Returns without effect when nothing is pending or the top activity is not a usable
        // BaseActivity, and pendingUser is kept so a later call can still show it.
        val user = pendingUser ?: return
        val activity = CCApplication.getInstance().topActivity as? BaseActivity ?: return
        if (activity.isFinishing) return

        PcHelper.newBuilder(user)
            .setAge(24)
            .setPcSource("profile_deeplink")
            .setWaterPageType("profile_deeplink")
            .setStoreChannel(AppConstants.StoreChannel.profile_deeplink)
            .setPriceOverride(3)
            .setAutoCall(true)
            .withShowDialog(true)
            .setPcCallback(DeeplinkCallback())
            .build().show(activity)
    }

    class DeeplinkCallback : VideoCallListener {
        override fun onShow() {}

        /**
         * Dismissal clears the pending user, so the same user keeps being offered until one dialog
         * closes.
         */
        override fun onDismiss() = clearPending()

    }
}
