/*
 * Keeps a paged list of PCG status entries for either the user's own follow list or the list of
 * users who follow them, and keeps that list in step with follow and block events. onCreate
 * registers with the EventBus. Once CurrentUserHelper supplies the user, it starts a refreshing
 * load. loadPcgList fetches one page of ids, and requestPcgStatus turns those ids into status
 * entries that fill pcgList and go to the bound view. The event handlers then prepend, remove or
 * flag entries in pcgList and push it to the view again. bindView has to be called before results
 * arrive, because each network callback drops its result while the activity is invalid or no view
 * is bound.
 */
package app.follow.presenter

import android.app.Activity
import app.analytics.EventTracker
import callback.UserCallbacks
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.comm.CommList
import com.renmeto.videochat.app.data.comm.ReqCommListByPage
import com.renmeto.videochat.app.data.follow.ListFollowId
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.sayhi.ReqListCheckPCGStatus
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import app.config.BlockUserEvent
import app.config.LongFlagEvent
import app.follow.FollowActionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PcgFollowPresenter : Lifecycle2 {
    /**
     * Set only by the CurrentUserHelper callback in onCreate; until then loadPcgList and
     * requestPcgStatus return without sending a request.
     */
    private var currentUser: OldUser? = null
    private var activity: Activity? = null
    private var view: PcgListView? = null
    /**
     * Page index sent with the next list request; it is reset to 0 on refresh and advanced only
     * after a non-prepend status load returns entries.
     */
    private var page = 0
    private val log = LoggerFactory.getLogger(
        PcgFollowPresenter::class.java
    )
    /**
     * Selects the listFollow or listFollowMe endpoint, the source label for profile and analytics,
     * and how onFollowEvent updates entries.
     */
    private var myFollowList = true
    /**
     * The same list instance is handed to the view on each update; a refresh clears it, paging
     * appends to it, and follow events insert at index 0.
     */
    private val pcgList: MutableList<RespListCheckPCGStatus> = ArrayList()

    /**
     * Every asynchronous callback checks this before touching the view.
     */
    private val isViewUnavailable: Boolean
        private get() = ActivityNavigator.isActivityInvalid(activity) || view == null

    private fun prependAndNotify(item: RespListCheckPCGStatus) {
        pcgList.add(0, item)
        view?.showPcgList(pcgList)
    }

    private fun logFollowPcgEvent(targetId: Long, appId: String) {
        EventTracker.logEventWithTwoParamsAgain(
            "FOLLW_PCG",
            "pcg_uid", targetId.toString(),
            "with_dwh_app_id", appId
        )
    }

    /**
     * isMyFollowList decides which endpoint loadPcgList calls, so it should be set before the
     * first load.
     */
    fun bindView(activity: Activity?, view: PcgListView, isMyFollowList: Boolean) {
        this.activity = activity
        this.view = view
        myFollowList = isMyFollowList
    }

    /**
     * Looks the user up asynchronously and opens the profile only when a non-null user comes back;
     * on error nothing opens.
     */
    fun openProfile(activity: Activity, userId: Long) {
        val repo = UserRepository.getInstance()
        repo.getUser(userId, ProfileOpenCallbackImpl(activity, this))
    }

    /**
     * The analytics event is logged from the lambda handed to FollowActionManager, not directly
     * after the call.
     */
    fun followPcgUser(targetId: Long, appId: String) {
        FollowActionManager.instance.follow(targetId, null) {
            logFollowPcgEvent(targetId, appId)
        }
    }

    /**
     * Keeps the presenter so it can read myFollowList when the user arrives, which makes the
     * profile source label match the list type.
     */
    private class ProfileOpenCallbackImpl(
        private val activity: Activity,
        private val theInstance: PcgFollowPresenter
    ) :
        ResultCallback<User?> {
        override fun onResult(user: User?) {
            if (null != user) {
                ActivityNavigator.openProfile(
                    activity,
                    user,
                    if (theInstance.myFollowList) "my_follow_list" else "followed_me_list"
                )
            }
        }

        override fun onError(throwable: Throwable?) {}
    }

    /**
     * With refresh true, page resets to 0 and the result later replaces pcgList; with false, the
     * result is appended. For example, after two successful loads page is 2, so loadPcgList(false)
     * requests page 2.
     */
    fun loadPcgList(refresh: Boolean) {
        if (currentUser == null) return
        if (refresh) page = 0
        val reqListFollowId = ReqCommListByPage()
        reqListFollowId.page = page
        reqListFollowId.token = currentUser!!.token
        // false selects the users who follow the current user; true selects the users the current
        // user follows.
        if (!myFollowList) {
            ApiClient2.getApiService().listFollowMe(reqListFollowId).enqueue(
                object :
                    Callback<HttpResponse<CommList<ListFollowId>>> {
                    override fun onFailure(
                        call: Call<HttpResponse<CommList<ListFollowId>>>,
                        t: Throwable
                    ) {
                        if (isViewUnavailable) return
                        view?.showLoadFailed(refresh)
                    }

                    override fun onResponse(
                        call: Call<HttpResponse<CommList<ListFollowId>>>,
                        response: Response<HttpResponse<CommList<ListFollowId>>>
                    ) {
                        if (!ResponseUtils.isSuccessful(response)) {
                            if (!isViewUnavailable) view?.showLoadFailed(refresh)
                            return
                        }
                        // An empty id page is reported as a load failure and leaves page
                        // unchanged, so the next call asks for the same page again.
                        val listFollowMe = response.body()!!.data!!
                        if (listFollowMe.list != null && listFollowMe.list!!.isNotEmpty()) {
                            requestPcgStatus(
                                listFollowMe.list!!,
                                false,
                                refresh
                            )
                        } else {
                            if (isViewUnavailable) return
                            view?.showLoadFailed(refresh)
                        }
                    }
                })
        } else {
            ApiClient2.getApiService().listFollow(reqListFollowId).enqueue(
                object :
                    Callback<HttpResponse<CommList<ListFollowId>>> {
                    override fun onFailure(
                        call: Call<HttpResponse<CommList<ListFollowId>>>,
                        t: Throwable
                    ) {
                        if (isViewUnavailable) return
                        view?.showLoadFailed(refresh)
                    }

                    override fun onResponse(
                        call: Call<HttpResponse<CommList<ListFollowId>>>,
                        response: Response<HttpResponse<CommList<ListFollowId>>>
                    ) {
                        if (!ResponseUtils.isSuccessful(response)) {
                            if (!isViewUnavailable) view?.showLoadFailed(refresh)
                            return
                        }
                        val listFollow = response.body()!!.data!!
                        if (listFollow.list != null && listFollow.list!!.isNotEmpty()) {
                            requestPcgStatus(
                                listFollow.list!!,
                                false,
                                refresh
                            )
                        } else {
                            if (isViewUnavailable) return
                            view?.showLoadFailed(refresh)
                        }
                    }
                })
        }
    }

    /**
     * Sends all ids in one status request. With prepend true, only the first returned entry is
     * inserted at the top and page stays unchanged; onFollowEvent uses this path. Otherwise the
     * entries are appended, or replace the list on refresh, and page advances.
     */
    private fun requestPcgStatus(idList: List<ListFollowId>, prepend: Boolean, refresh: Boolean) {
        if (currentUser == null) return
        val list: MutableList<Long> = ArrayList()
        for (listFollowId in idList) {
            list.add(listFollowId.id)
        }
        val reqListCheckPCGStatus = ReqListCheckPCGStatus()
        reqListCheckPCGStatus.token = currentUser!!.token
        reqListCheckPCGStatus.targetUids = list
        // These fields supply userInfoLite for the block handler and the follow flags shown in
        // each row.
        reqListCheckPCGStatus.fields = listOf("user_info_lite", "is_my_follow", "is_follow_me")
        ApiClient2.getApiService().listCheckPCGStatus(reqListCheckPCGStatus)
            .enqueue(object : Callback<HttpResponse<CommList<RespListCheckPCGStatus>>> {
                override fun onResponse(
                    call: Call<HttpResponse<CommList<RespListCheckPCGStatus>>>,
                    response: Response<HttpResponse<CommList<RespListCheckPCGStatus>>>
                ) {
                    // Checked before the success test, so a failed response that arrives after the
                    // view is gone is dropped silently.
                    if (isViewUnavailable) return
                    if (!ResponseUtils.isSuccessful(response)) {
                        view?.showLoadFailed(refresh)
                        return
                    }
                    val resp = response.body()!!
                    val pcgStatuses = resp.data.list
                    if (pcgStatuses != null && pcgStatuses.isNotEmpty()) {
                        if (prepend) {
                            prependAndNotify(pcgStatuses[0])
                        } else {
                            // This is the only place page advances, and it happens only once a
                            // non-prepend load has returned entries.
                            page++
                            if (isViewUnavailable) return
                            // Cleared just before the new entries are added, so the old list stays
                            // on screen until the replacement data is in hand.
                            if (refresh) pcgList.clear()
                            pcgList.addAll(pcgStatuses)
                            view?.showPcgList(pcgList)
                        }
                    } else {
                        view?.showLoadFailed(refresh)
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<CommList<RespListCheckPCGStatus>>>,
                    t: Throwable
                ) {
                    if (isViewUnavailable) return
                    view?.showLoadFailed(refresh)
                }
            })
    }

    /**
     * Removes the first entry whose userInfoLite uid matches the blocked uid; entries without
     * userInfoLite never match. The list is pushed to the view even when nothing was removed, and
     * an empty list is reported as showLoadFailed(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(blockUserEvent: BlockUserEvent) {
        log.debug("onBlockUserEvent:" + blockUserEvent.targetUid)
        var target: RespListCheckPCGStatus? = null
        for (pcgStatus in pcgList) {
            val userInfoLite = pcgStatus.userInfoLite
            val targetUid = blockUserEvent.targetUid
            if (null != userInfoLite && targetUid == userInfoLite.uid) {
                target = pcgStatus
                break
            }
        }
        if (null != target) pcgList.remove(target)
        if (pcgList.isEmpty()) view?.showLoadFailed(true) else view?.showPcgList(pcgList)
    }

    // In the own follow list a follow adds the user and an unfollow removes it;
    // in the followers list only the follow flag of the entry changes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(longFlagEvent: LongFlagEvent?) {
        // The event is dropped while no view is bound, so follows made during that time never
        // reach pcgList.
        if (longFlagEvent == null || isViewUnavailable) return
        if (myFollowList) {
            if (longFlagEvent.isFlag()) {
                // For example, following uid 42 sends a status request for [42], and the first
                // returned entry is placed at index 0.
                requestPcgStatus(
                    listOf(ListFollowId(longFlagEvent.getValue())),
                    true, false
                )
            } else {
                // Entries are matched on their own id here, whereas the block handler matches on
                // userInfoLite uid.
                val index = pcgList.indexOfFirst { it.id == longFlagEvent.getValue() }
                if (index < 0 || index >= pcgList.size) return
                pcgList.removeAt(index)
                if (pcgList.isEmpty()) view?.showLoadFailed(true) else view?.showPcgList(pcgList)
            }
        } else {
            // Only the isMyFollow flag changes and the entry stays in place; the view is refreshed
            // even when no entry matched.
            if (longFlagEvent.isFlag()) {
                var target: RespListCheckPCGStatus? = null
                for (pcgStatus in pcgList) {
                    if (longFlagEvent.getValue() == pcgStatus.id) {
                        target = pcgStatus
                        break
                    }
                }
                target?.isMyFollow = true
            } else {
                var target: RespListCheckPCGStatus? = null
                for (pcgStatus in pcgList) {
                    if (longFlagEvent.getValue() == pcgStatus.id) {
                        target = pcgStatus
                        break
                    }
                }
                target?.isMyFollow = false
            }
            view?.showPcgList(pcgList)
        }
    }

    /**
     * As with follow, the analytics event is logged only from the completion lambda.
     */
    fun unfollowPcgUser(targetId: Long, appId: String) {
        FollowActionManager.instance.unfollow(targetId, null) {
            logUnfollowPcgEvent(targetId, appId)
        }
    }

    private fun logUnfollowPcgEvent(targetId: Long, appId: String) {
        // Uses the same labels that ProfileOpenCallbackImpl passes when it opens a profile.
        val followSource =
            if (myFollowList) "my_follow_list" else "followed_me_list"
        EventTracker.logEventWithThreeParams(
            "UNFOLLOW_PCG",
            "source", followSource,
            "pcg_uid", targetId.toString(),
            "with_dwh_app_id", appId
        )
    }

    /**
     * Registration happens before the user is loaded, so events are delivered from the start,
     * while the first load waits for the user callback obtained through the get operator.
     */
    override fun onCreate() {
        EventBus.getDefault().register(this)
        val helper = CurrentUserHelper.getInstance()
        helper[object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser) {
                currentUser = user
                loadPcgList(true)
            }
        }]
    }

    override fun onStart() {
        // nothing todo.
    }

    override fun onStop() {
        // nothing todo.
    }

    /**
     * Only unregisters from the bus; currentUser, page and pcgList are kept.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
}
