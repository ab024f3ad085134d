package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.ban.PornBanInfo

/**
 * The content ban of the signed-in user (remote config, IM command 137): the names the screens
 * use for what BundleMapper keeps (the ban and its stored end time per user).
 */
class BanManager private constructor() {

    companion object {
        private val INSTANCE = BanManager()

        @JvmStatic
        fun getInstance(): BanManager = INSTANCE
    }

    /** The same one instance, for the callers that name it so. */
    object NotificationManagerHolder {
        @JvmStatic
        fun getInstance(): BanManager = INSTANCE
    }

    private val store: BundleMapper
        get() = BundleMapper.instance

    fun setUser(user: OldUser) {
        store.setUser(user)
    }

    fun clearUser() {
        store.clear()
    }

    fun handleBan(info: PornBanInfo) {
        store.applyPornBanInfo(info)
    }

    fun clearBan() {
        store.resetBanTime()
    }

    fun isBanned(): Boolean = store.isBanActive

    /** True while a ban stands, so its notice is up. */
    fun isShowing(): Boolean = store.isBanActive

    /** Hands the standing ban, or null, to the callback. */
    fun fetchBanInfo(callback: (PornBanInfo?) -> Unit) {
        store.fetchPornBanInfo(callback)
    }
}
