/*
 * Loads another user's profile for a ProfileView and handles the profile screen's chat, gift,
 * visit and block actions. attach supplies the activity, view and target user id. onCreate caches
 * the signed-in user, records a visit and registers with EventBus, and onDestroy unregisters. load
 * makes sure the signed-in user is cached, requests the target's profile through ApiClient2 and
 * passes the result to the view only if the view is still attached. startChat opens a conversation
 * and hands it to a BaseSendGiftPresenter, whose host callbacks send gift and store results back
 * to the view. Block events and sticky mode-change events arrive on the main thread.
 */
package profile

import app.config.BlockUserEvent
import app.config.UserModeChangeParameter
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.request.UserVisitDataRequest
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.data.userprofile.GetUserReq
import com.renmeto.videochat.app.data.userprofile.GetUserResp
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.isVideoRead
import com.core.im.helper.ConversationHelper
import callback.FetchCallback
import callback.UserCallbacks
import logging.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfilePresenter : Lifecycle2 {
    /**
     * Signed-in user cached by fetchCurrentUser. loadUserProfile dereferences it with !!, and load
     * makes sure it is fetched first; startChat returns early while it is null.
     */
    private var user: OldUser? = null
    private var pendingUser: User? = null
    private var activity: BaseActivity? = null
    private var view: ProfileView? = null
    /**
     * Profile owner for every request here; it stays 0 until attach runs.
     */
    private var targetUserId: Long = 0L
    private var source = 0
    /**
     * Built once in init with a host that forwards gift results to the view.
     */
    private val giftHelper: BaseSendGiftPresenter
    /**
     * Written by checkConversation: true only when a conversation with the target was found.
     */
    private var hasConversation: Boolean = false

    //打招呼 问候语
    private var greetings = arrayListOf("Hi \uD83D\uDE00")

    /**
     * Asynchronous lookup. On a null user neither the field nor the callback is touched, so the
     * caller's continuation never runs.
     */
    private fun fetchCurrentUser(callback: ((OldUser) -> Unit)?) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser?) {
                if (oldUser != null) {
                    user = oldUser
                    callback?.invoke(oldUser)
                }
            }

        })
    }

    /**
     * Checked before callbacks update the view, so a response that arrives after the activity
     * becomes invalid is dropped.
     */
    private fun isViewAttached(): Boolean {
        return !ActivityNavigator.isActivityInvalid(activity) && view != null
    }

    //加载资料
    private fun loadUserProfile() {
        // Asks for the USER_PROFILE fields of exactly one uid, authenticated with the cached
        // user's token.
        val getUsersReq = GetUserReq()
        getUsersReq.token = user!!.token
        getUsersReq.targetUIds = mutableListOf(targetUserId)
        getUsersReq.fields = GetUserReq.USER_PROFILE
        ApiClient2.getApiService().getUsersV2(getUsersReq)
            .enqueue(object : Callback<HttpResponse<GetUserResp?>?> {
                override fun onFailure(call: Call<HttpResponse<GetUserResp?>?>, t: Throwable) {

                }

                override fun onResponse(
                    call: Call<HttpResponse<GetUserResp?>?>,
                    response: Response<HttpResponse<GetUserResp?>?>
                ) {

                    if (ResponseUtils.isSuccessful(response)) {
                        val getUserResp = response.body()?.data
                        // The request names a single uid, so only the first entry is used; an
                        // empty list leaves the view untouched.
                        if (getUserResp!!.list.size > 0) {
                            val getUserBean = getUserResp.list[0]
                            if (isViewAttached()) {
                                getUserBean.user?.let { view?.showUser(it) }
                                // Sets the read flag on each video from its URL before the list
                                // reaches showMedia, so the view gets the flags already filled in.
                                getUserBean.videoList.forEach {
                                    it.isRead = isVideoRead(it.url)
                                }
                                // The view gets showUser, then showMedia, then showProfile, all
                                // from the same response entry.
                                view?.showMedia(
                                    getUserBean.followCount,
                                    getUserBean.picList,
                                    getUserBean.videoList
                                )
                                view?.showProfile(getUserBean)
                            }
                        }
                    }
                }
            })
    }

    //检查和目标用户的会话
    fun checkConversation() {
        // Looks up the existing conversation with the target and records whether one exists.
        // Found, not found and lookup error all end in onConversationChecked, as long as the view
        // is attached.
        ConversationHelper.getInstance()
            .getConversation(targetUserId, object :
                FetchCallback<CombinedConversationWrapper> {
                override fun onFetched(wrapper: CombinedConversationWrapper?) {
                    if (isViewAttached()) {
                        if (wrapper == null || wrapper.conversation == null) {
                            hasConversation = false
                            view?.onConversationChecked(true)
                        } else {
                            hasConversation = true
                            view?.onConversationChecked(true)
                            return
                        }
                    }
                }

                override fun onError(s: String?) {
                    if (isViewAttached()) {
                        view?.onConversationChecked(true)
                    }
                }
            })
    }

    /**
     * Must run before load, checkConversation or recordVisit do anything useful, since they all
     * read targetUserId.
     */
    fun attach(activity: BaseActivity, view: ProfileView, userId: Long, source: Int) {
        this.activity = activity
        this.view = view
        this.targetUserId = userId
        this.source = source
    }

    /**
     * Reuses the cached user when present; otherwise it fetches that user first and then chains
     * the profile request.
     */
    fun load() {
        if (user != null) {
            loadUserProfile()
        } else {
            fetchCurrentUser {
                loadUserProfile()
            }
        }
    }

    /**
     * Does nothing until the signed-in user is cached. On success it binds the new conversation to
     * the gift helper and opens the gift dialog tagged "ChatMsg". A null wrapper or an error is
     * silently ignored.
     */
    fun startChat(targetUser: User) {
        if (user == null) return
        pendingUser = targetUser
        ConversationHelper.getInstance()
            .createNewConversation(targetUser.uid, object :
                FetchCallback<CombinedConversationWrapper> {
                override fun onFetched(wrapper: CombinedConversationWrapper?) {
                    if (wrapper != null) {
                        giftHelper.onConversationBound(user, wrapper, "")
                        giftHelper.showGiftDialog("ChatMsg")
                    }
                }

                override fun onError(s: String?) {

                }
            })
    }

    /**
     * Falls back to showChatUser when no conversation comes back or the lookup fails, so the view
     * always gets one of the two calls.
     */
    fun openConversation(targetUser: User) {
        ConversationHelper.getInstance()
            .getConversation(targetUser.uid, false, object :
                FetchCallback<CombinedConversationWrapper> {
                override fun onFetched(wrapper: CombinedConversationWrapper?) {
                    if (wrapper != null) {
                        view?.showConversation(wrapper, false)
                    } else {
                        view?.showChatUser(targetUser)
                    }
                }

                override fun onError(s: String?) {
                    view?.showChatUser(targetUser)
                }
            })
    }

    /**
     * Fire-and-forget report that the target profile was viewed; the response is ignored. The
     * token comes from CurrentUserHelper rather than the cached user field.
     */
    fun recordVisit() {
        val userVisitDataRequest = UserVisitDataRequest()
        userVisitDataRequest.targetId = targetUserId.toString()
        userVisitDataRequest.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().userVisitData(userVisitDataRequest)
            .enqueue(ApiClient2.IgnoreResponseCallback())
    }

    /**
     * Both host callbacks return early when the view is no longer attached. onGiftSent forwards
     * the gift and greeting flag to showGift, and openStore forwards the tip and channel to
     * showGiftSent.
     */
    init {
        //gift helper callback
        val giftSendCallback =
            object : BaseSendGiftPresenter.SendGiftHost {
                override fun onGiftSent(
                    targetGift: AppConfigInformation.Gift?,
                    allowToGreet: Boolean
                ) {
                    if (!isViewAttached()) {
                        return
                    }
                    view?.showGift(targetGift, allowToGreet)
                }

                override fun openStore(
                    tip: StoreTip?,
                    channel: AppConstants.StoreChannel?,
                    gift: AppConfigInformation.Gift?
                ) {
                    if (!isViewAttached()) {
                        return
                    }
                    view?.showGiftSent(tip, channel)
                }
            }
        giftHelper = BaseSendGiftPresenter.create(
            giftSendCallback,
            false,
            "profile",
            view?.getGiftSource(),
            "profile"
        )
    }

    /**
     * Records the visit only once the signed-in user has loaded. Registering here must be paired
     * with the unregister in onDestroy.
     */
    override fun onCreate() {
        fetchCurrentUser {
            recordVisit()
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Ignores blocks of any user other than the one whose profile is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        EventLogger.getInstance().debug("onBlockUserEvent:" + event.targetUid)
        if (isViewAttached() && targetUserId == event.targetUid) {
            view?.onBlockUser(event.targetUid)
        }
    }

    /**
     * Sticky, so the last posted parameter is delivered as soon as onCreate registers. The profile
     * reloads only when isAllTpMode is set, and the parameter itself is never read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserTPModeChange(parameter: UserModeChangeParameter?) {
        if (AppInformationHelper.getInstance().isAllTpMode) {
            load()
        }
    }
}
