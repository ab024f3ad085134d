/*
 * Loads pages of user cards from the server and passes the results, load errors and blocked-user
 * removals to an attached view. attachView has to come first: loadCards resolves the current user
 * once through CurrentUserHelper, and onLoaded stores that user only while a view is attached.
 * fetchCards then fills the shared request from the tab, the online-only flag and the language
 * filters before enqueuing it. Each callback checks isViewGone before it touches the view. Block
 * events reach the view only between onCreate, which registers with EventBus, and onDestroy, which
 * unregisters.
 */
package velrivex

import android.app.Activity

import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListReq
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListResp
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils

import app.config.BlockUserEvent
import app.config.CountEvent
import com.renmeto.videochat.app.helper.TraceConfig

import callback.UserCallbacks

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.filter.LanguageFilterManager

class VelriVexPresenterImpl: VelriVexPresenter {

    private var currentUser: OldUser? = null
    private var activity: Activity? = null
    private var view: VelriVexView? = null
    private val log = LoggerFactory.getLogger(javaClass)
    /**
     * One request object is reused for every call, and getRequest hands it out; fetchCards
     * overwrites token, refresh, is_show, filters and tab_type each time.
     */
    private val request = FetchVelriVexListReq()

    private var tabType = 0
    private var showOnlineOnly = false


    override fun getRequest(): FetchVelriVexListReq = request

    /**
     * Late network or user callbacks use this to drop their results once the activity is invalid
     * or no view is attached.
     */
    private fun isViewGone(): Boolean {
        return ActivityNavigator.isActivityInvalid(activity) || view == null
    }

    private fun fetchCards(isRefresh: Boolean) {
        // With no loaded user, nothing is sent and the view gets neither cards nor an error.
        val user = currentUser ?: return
        request.token = user.token
        request.refresh = if (isRefresh) "1" else ""
        request.is_show = if (showOnlineOnly) 1 else 0
        request.filters = LanguageFilterManager.getInstance().getFilters()
        // For example, tabType 0 sends "popular", 1 sends "new", and 2 or any other value sends
        // "all".
        request.tab_type = when (tabType) {
            0 -> "popular"
            1 -> "new"
            else -> "all"
        }
        ApiClient2.apiService.fetchVelriVexList(request).enqueue(object : Callback<HttpResponse<FetchVelriVexListResp>> {
            override fun onFailure(call: Call<HttpResponse<FetchVelriVexListResp>>, t: Throwable) {
                if (isViewGone()) {
                    return
                }
                view?.showLoadError(isRefresh)
            }

            override fun onResponse(call: Call<HttpResponse<FetchVelriVexListResp>>,
                                    response: Response<HttpResponse<FetchVelriVexListResp>>) {
                if (isViewGone()) {
                    return
                }
                if (ResponseUtils.isSuccess(response)) {
                    val resp = response.body() ?: return
                    val data = resp.data ?: return
                    // The filter entry (Add filters) is inserted at the position given by the server
                    if (data.show_index > -1 && data.show_index <= data.list.size) {
                        // For a list of 5 items, show_index 5 appends the entry, show_index 2 puts
                        // it before the third item, and -1 or 6 adds nothing.
                        if(data.show_index == data.list.size){
                            // showType -1 marks this row as the filter entry, not a real user.
                            data.list.add(UserInfo(showType = -1))
                        }else{
                            data.list.add(data.show_index, UserInfo(showType = -1))
                        }
                        // The view hears about the inserted index before it receives the list
                        // through showCards.
                        view?.notifyItemInserted(data.show_index)
                    }
                    view?.showCards(data, isRefresh)
                    // The inserted filter entry counts here, so a page holding only that entry
                    // still reports more to load.
                    view?.setHasMore(data.list?.isNullOrEmpty() == false)
                    // The online count is posted only when tab 1 is refreshed.
                    if (tabType == 1 && isRefresh) {
                        CountEvent.post(response.body()!!.data!!.onlineNum.toString())
                    }
                    if (!isRefresh) {
                        // This is sent only on load-more calls, with "true" when the returned list
                        // is empty.
                        view?.trackRefresh("refresh", (data.list?.isNullOrEmpty() != false).toString())
                    }
                } else {
                    view?.showLoadError(isRefresh)
                }
            }

        })
    }

    /**
     * onSuccess runs only after the user is stored. Errors reach the view only when onSuccess is
     * given, and onCreate passes an empty lambda, so a failure there still shows an error with
     * isRefresh false.
     */
    private fun initCurrentUser(isRefresh: Boolean = false, onSuccess: (() -> Unit)? = null) {
        log.debug("initCurrentUser")
        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(currentUser: OldUser) {
                clearPending()
                if (isViewGone()) {
                    return
                }
                this@VelriVexPresenterImpl.currentUser = currentUser
                if (onSuccess != null) {
                    onSuccess()
                }
            }

            override fun onError() {
                clearPending()
                if (isViewGone() || onSuccess == null) {
                    return
                }
                view?.showLoadError(isRefresh)
            }

            // Unlike onLoaded and onError, this path does not call clearPending.
            override fun onNeedLogin() {
                if (isViewGone() || onSuccess == null) {
                    return
                }
                view?.showLoadError(isRefresh)
            }
        })
    }

    private fun clearPending() {

    }


    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onCreate() {
        // The isRegistered check keeps a second onCreate from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initCurrentUser {
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The first call waits for the user lookup and then fetches. Later calls fetch at once with
     * the stored user.
     */
    override fun loadCards(isRefresh: Boolean) {
        if (currentUser == null) {
            initCurrentUser(isRefresh) {
                fetchCards(isRefresh)
            }
            return
        }
        fetchCards(isRefresh)
    }

    override fun setTabType(tabType: Int) {
        this.tabType = tabType
    }

    override fun attachView(activity: Activity?, view: VelriVexView) {
        this.activity = activity
        this.view = view
    }

    override fun setShowOnlineFlag(showOnlineFlag: Boolean) {
        showOnlineOnly = showOnlineFlag
    }

    /**
     * Runs on the main thread, so the view can remove the blocked user's card directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        log.debug("onBlockUserEvent:" + event.targetUid)
        view?.removeUser(event.targetUid)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshCoupon(event: TraceConfig) {
    }
}
