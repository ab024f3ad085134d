package com.renmeto.videochat.app.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.FetchCallback
import com.renmeto.videochat.app.data.response.MatchBanResp
import com.renmeto.videochat.app.util.ActivityNavigator

/**
 * The account's standing: signed in or thrown out by the server, and the match ban that
 * MatchBanHelper keeps. Each new ban is announced once through [getLiveData].
 */
object AccountManager {

    /** For callers that reach the object as `AccountManager.instance`. */
    @JvmField
    val instance: AccountManager = this

    /** One answer about the ban: whether it was read, whether the user is banned, and why. */
    class Status(
        val isSuccess: Boolean,
        val isBanned: Boolean,
        val isNewBan: Boolean,
        val banReason: String?
    )

    private val statusLiveData = MutableLiveData<Status>()
    private var loggedOut = false
    private var banNotifyPending = false

    @JvmStatic
    fun isLoggedIn(): Boolean = !loggedOut && CurrentUserHelper.getInstance().isLogin

    fun setLoggedOut(loggedOut: Boolean) {
        this.loggedOut = loggedOut
    }

    /** The server ended this account's session: the user is signed out here too. */
    fun clearAccount() {
        CurrentUserHelper.getInstance().logout()
    }

    @JvmStatic
    fun isBanned(): Boolean = MatchBanHelper.getStatus()?.isStillBanned() == true

    @JvmStatic
    fun getBanStatus(): MatchBanStatus? = MatchBanHelper.getStatus()

    @JvmStatic
    fun getLockStatusLiveData(): LiveData<MatchBanStatus?> = MatchBanHelper.observeStatus()

    @JvmStatic
    fun getLiveData(): LiveData<Status> = statusLiveData

    fun checkAccount(callback: FetchCallback<MatchBanStatus>) {
        MatchBanHelper.fetchBanStatus(callback)
    }

    /**
     * A ban answer from the server config: MatchBanHelper keeps it, and a ban the user was not
     * under before is flagged for one notice.
     */
    fun setMatchBanResp(resp: MatchBanResp?) {
        val wasBanned = isBanned()
        MatchBanHelper.updateStatus(resp)
        val banned = resp != null && MatchBanStatus(resp).isStillBanned()
        val newBan = banned && !wasBanned
        if (newBan) {
            banNotifyPending = true
        }
        statusLiveData.postValue(Status(true, banned, newBan, resp?.punishReason))
    }

    fun isBanNotifyPending(): Boolean = banNotifyPending

    fun setBanNotifyPending(pending: Boolean) {
        banNotifyPending = pending
    }

    fun unlockBan(cost: Int?, openStore: () -> Unit, unbanSuccess: () -> Unit) {
        MatchBanHelper.payToUnban(cost ?: 0, openStore, unbanSuccess)
    }

    /** The support chat, over the screen on top. */
    fun openHelpCenter() {
        val activity = ActivityNavigator.getCurrentActivity() ?: return
        SupportChatHelper.getInstance().showMessages(activity)
    }

    /** Told of sign-in and sign-out by CurrentUserHelper. */
    object LocationManagerHolder {
        @JvmStatic
        fun onLogin() {
            loggedOut = false
        }

        @JvmStatic
        fun onLogout() {
            loggedOut = true
        }
    }
}
