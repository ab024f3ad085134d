package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.ban.PornBanInfo

/**
 * The content ban the server pushed for the signed-in user (IM command 137): set by a ban, lifted
 * by an unban or a sign-out.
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

    private var uid = 0L
    private var banInfo: PornBanInfo? = null

    fun setUser(user: OldUser) {
        if (user.uid != uid) {
            banInfo = null
        }
        uid = user.uid
    }

    fun clearUser() {
        uid = 0L
        banInfo = null
    }

    fun handleBan(info: PornBanInfo) {
        banInfo = info
    }

    fun clearBan() {
        banInfo = null
    }

    fun isBanned(): Boolean = banInfo != null

    /** True while a ban stands, so its notice is up. */
    fun isShowing(): Boolean = isBanned()

    /** Hands the standing ban, or null, to the callback. */
    fun fetchBanInfo(callback: (PornBanInfo?) -> Unit) {
        callback(banInfo)
    }
}
