/*
 * Keeps the current match-ban status in LiveData for observers and refreshes it from
 * RemoteConfigManager. fetchBanStatus, loadStatus, a successful appeal and a successful payToUnban
 * all end in updateStatus, which records the permanent-ban flag in PreferenceStore and posts the
 * new status. postValue delivers on the main thread later, so getStatus can return the previous
 * value right after an update. reset clears the flags and the status so the next fetchBanStatus
 * goes back to the server.
 */
package com.renmeto.videochat.app.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.FetchCallback
import callback.ResultCallback
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.MatchAppealResponse
import com.renmeto.videochat.app.data.response.MatchBanResp
import com.renmeto.videochat.app.data.response.PayToMatchUnban
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResponseUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MatchBanHelper {
    private val logger: Logger = LoggerFactory.getLogger("MatchBanHelper")
    /**
     * The mutable holder stays private; outside code sees only the read-only status view.
     */
    private val statusLiveData = MutableLiveData<MatchBanStatus?>()
    private val status: LiveData<MatchBanStatus?> = statusLiveData
    private val resetSignal = MutableLiveData<Boolean?>()
    /**
     * Cleared after a fetch returns and set again on error or reset, so a failed fetch is retried
     * on the next call.
     */
    private var needsFetch = true
    
    private var statusShown = false
    private var appealed = false

    fun getStatus(): MatchBanStatus? {
        return status.value
    }

    fun observeStatus(): LiveData<MatchBanStatus?> {
        return status
    }

    fun isStatusShown(): Boolean {
        return statusShown
    }

    fun setStatusShown(shown: Boolean) {
        statusShown = shown
    }

    /**
     * Fetch match ban status once (first time only)
     */
    fun fetchBanStatus(callback: FetchCallback<MatchBanStatus>) {
        // The remote call runs only while a fetch is still needed and no status has been posted;
        // otherwise the current value, possibly null, is returned at once. The callback gets a
        // status built from the response even when updateStatus chooses not to post it.
        if (needsFetch && status.value == null) {
            RemoteConfigManager.getInstance().getMatchPornPunish(object : FetchCallback<MatchBanResp> {
                override fun onFetched(matchPornPunish: MatchBanResp?) {
                    needsFetch = false
                    updateStatus(matchPornPunish)
                    callback.onFetched(if (matchPornPunish != null) MatchBanStatus(matchPornPunish) else null)
                }

                override fun onError(reason: String?) {
                    needsFetch = true
                    updateStatus(null)
                    callback.onFetched(null)
                }
            })
        } else {
            callback.onFetched(status.value)
        }
    }

    fun refresh() {
        loadStatus()
    }

    fun hasActiveFilterLock(): Boolean {
        // No status, or an empty punishStatus list, means no lock; in every other case the answer
        // comes from hasRvcFilterLock.
        val current = status.value ?: return false
        val list = current.punishStatus
        if (list.isNullOrEmpty()) return false
        return current.hasRvcFilterLock()
    }

    fun setAppealed(appealed: Boolean) {
        this.appealed = appealed
    }

    fun appeal() {
        val req = BaseRequest()
        req.token = CurrentUserHelper.getInstance().currentUserToken
        // Only a successful appeal reloads the status and marks the ban as appealed; a failed
        // appeal changes nothing.
        ApiClient2.getApiService().matchAppeal(req).enqueue(object : Callback<HttpResponse<MatchAppealResponse>> {
            override fun onResponse(
                call: Call<HttpResponse<MatchAppealResponse>>,
                response: Response<HttpResponse<MatchAppealResponse>>
            ) {
                if (ResponseUtils.isSuccessful(response)) {
                    loadStatus()
                    setAppealed(true)
                }
            }

            override fun onFailure(call: Call<HttpResponse<MatchAppealResponse>>, t: Throwable) {
            }
        })
    }

    fun updateStatus(matchPornPunish: MatchBanResp?) {
        // The flag is cleared first, so after this call it is true only when this response is a
        // permanent ban.
        PreferenceStore.getDefaultInstance().putBoolean("MATCH_PERMANENT_BANNED", false)

        var bannedStatus: MatchBanStatus? = null
        val notNullResp = matchPornPunish != null
        if (notNullResp) {
            val banStatus = MatchBanStatus(matchPornPunish!!)
            
            // 先检查是否是永久封禁（优先级高，无论时间戳如何都保存）
            if (banStatus.isPermanent) {
                PreferenceStore.getDefaultInstance().putBoolean("MATCH_PERMANENT_BANNED", true)
            }
            
            // 对于有结束时间的封禁，只有时间戳比保存的大才保存
            if (banStatus.isPermanent || banStatus.limitEndMs > PreferenceStore.getDefaultInstance().getLong("LAST_MATCH_BAN_ENDAT")) {
                bannedStatus = banStatus
            }
        }
        // A null response, or a timed ban that is not newer than LAST_MATCH_BAN_ENDAT, posts null
        // and clears the status. Example: a stored value of 5000 with limitEndMs 4000 posts null.
        statusLiveData.postValue(bannedStatus)
    }

    fun reset() {
        // Together with the null status posted below, this lets the next fetchBanStatus reach the
        // server again.
        needsFetch = true
        statusShown = false
        statusLiveData.postValue(null)
        resetSignal.postValue(null)
        PreferenceStore.getDefaultInstance().remove("MATCH_PERMANENT_BANNED")
    }

    /**
     * Pay coins to lift the match ban.
     * Opens the store when the balance is below [cost]; otherwise calls the API, and then:
     * - Success: reloads status and calls [unbanSuccess]
     * - A response rejected for payment: calls [openStore]
     */
    fun payToUnban(
        cost: Int,
        openStore: () -> Unit,
        unbanSuccess: () -> Unit
    ) {
        // This check uses the locally held balance, so the server can still refuse the payment;
        // that case is handled in onResponse.
        val currentMoney = CurrentUserHelper.getInstance().userMoney
        if (currentMoney < cost) {
            openStore()
            return
        }

        // The call before the request is paired with notifyCurrentBaseActivity in both callbacks,
        // whatever the result.
        ActivityNavigator.resetBaseActivity()
        val req = BaseRequest()
        req.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().payToMatchUnban(req).enqueue(object : Callback<HttpResponse<PayToMatchUnban>> {
            override fun onResponse(
                call: Call<HttpResponse<PayToMatchUnban>>,
                response: Response<HttpResponse<PayToMatchUnban>>
            ) {
                if (ResponseUtils.isResultOk(response)) {
                    val user = CurrentUserHelper.getInstance().getUser()!!
                    // The new balance comes from the response and is saved to the current user. It
                    // falls back to 0 when the response has no data.
                    val newMoney = response.body()?.data?.money ?: 0
                    user.money = newMoney
                    CurrentUserHelper.getInstance().set(user, ResultCallback.UserSaveCallback())
                    loadStatus()
                    unbanSuccess()
                } else if (ResponseUtils.isNotEnoughMoney(response)) {
                    openStore()
                }
                ActivityNavigator.notifyCurrentBaseActivity()
            }

            override fun onFailure(call: Call<HttpResponse<PayToMatchUnban>>, t: Throwable) {
                ActivityNavigator.notifyCurrentBaseActivity()
            }
        })
    }

    /**
     * Unlike fetchBanStatus, this always goes to the server; an error clears the posted status.
     */
    fun loadStatus() {
        RemoteConfigManager.getInstance().getMatchPornPunish(object : FetchCallback<MatchBanResp> {
            override fun onFetched(matchPornPunish: MatchBanResp?) {
                updateStatus(matchPornPunish)
            }

            override fun onError(reason: String?) {
                logger.debug("loadNodes onError: reason = $reason")
                updateStatus(null)
            }
        })
    }
}
