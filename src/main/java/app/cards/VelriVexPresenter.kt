/*
 * Drives a card screen. init stores the activity, view and request. loadCards makes sure the
 * current user is cached, then posts the request with that user's token and pushes any non-empty
 * result list to the view. startChat opens a conversation with a chosen user and hands it to a
 * shared gift sender so its gift dialog can appear; gift results come back through the sender's
 * host callbacks. Network and gift callbacks check isActive before touching the view. onCreate and
 * onDestroy pair the EventBus registration that forwards block events.
 */
package app.cards

import callback.FetchCallback
import callback.UserCallbacks
import app.config.BlockUserEvent
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListReq
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListRespByUser
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.core.im.helper.ConversationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VelriVexPresenter : Lifecycle2 {
    private var activity: BaseActivity? = null
    private var view: VelriVexView? = null
    private var request: FetchVelriVexListReq? = null
    /**
     * Cached current user. It is set only by loadCurrentUser and read for the request token and by
     * startChat, which does nothing while it is null.
     */
    private var user: OldUser? = null
    private val log = LoggerFactory.getLogger(
        VelriVexPresenter::class.java
    )
    private var targetUser: User? = null
    /**
     * Created once per presenter. Its host relays sent-gift results and store openings (tip and
     * channel) to the view only while isActive holds; onDestroy resets it.
     */
    private val giftSender = BaseSendGiftPresenter.create(object :
        BaseSendGiftPresenter.SendGiftHost {
        override fun onGiftSent(gift: AppConfigInformation.Gift, isSuccessBack: Boolean) {
            if (isActive()) {
                view?.onGiftSent(gift, isSuccessBack)
            }
        }

        override fun openStore(tip: StoreTip, fl: AppConstants.StoreChannel, gift: AppConfigInformation.Gift) {
            if (isActive()) {
                view?.onGiftDispatched(tip, fl)
            }
        }
    }, false, "pre_pc", null, "pre_pc")

    /**
     * Asks CurrentUserHelper for the user and ignores a null result, so onSuccess runs only once a
     * real user arrives and has already been cached in the user field.
     */
    private fun loadCurrentUser(onSuccess: ((OldUser) -> Unit)?) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                user?.let { 
                    this@VelriVexPresenter.user = it
                    onSuccess?.invoke(it)
                }
            }
        })
    }

    /**
     * True only while ActivityNavigator still considers the activity valid and init has supplied a
     * view.
     */
    private fun isActive(): Boolean {
        return !ActivityNavigator.isActivityInvalid(
            activity
        ) && view != null
    }

    /**
     * Does nothing before init has set a request. The cached user is dereferenced for its token,
     * so callers must load the user first, as loadCards does.
     */
    private fun fetchStaggeredCards() {
        val req = request ?: return

        req.token = user!!.token
        ApiClient2.getApiService()
            .fetchVelriVexListByUser(req).enqueue(object :
                Callback<HttpResponse<FetchVelriVexListRespByUser>> {
                override fun onResponse(
                    call: Call<HttpResponse<FetchVelriVexListRespByUser>>,
                    response: Response<HttpResponse<FetchVelriVexListRespByUser>>
                ) {
                    // Responses that arrive after the screen is gone are dropped.
                    if (!isActive()) return

                    if (ResponseUtils.isSuccess(response)) {
                        // An empty list leaves whatever the view already shows.
                        if (response.body()!!.data!!.list.isNotEmpty()){
                            view?.showStaggeredCards(response.body()!!.data!!.list)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<FetchVelriVexListRespByUser>>,
                    t: Throwable
                ) {
                }
            })
    }

    fun init(
        activity: BaseActivity,
        view: VelriVexView,
        req: FetchVelriVexListReq
    ) {
        this.activity = activity
        this.view = view
        this.request = req
    }

    /**
     * With no cached user, the fetch waits for loadCurrentUser's callback; if no user is ever
     * returned, no request is sent.
     */
    fun loadCards() {
        if (user == null) {
            loadCurrentUser { 
                fetchStaggeredCards()
            }
        } else {
            fetchStaggeredCards()
        }
    }

    /**
     * Returns early until the current user is cached. On a non-null conversation, the gift sender
     * is bound to it and opens its dialog tagged ChatMsg; null data and errors are ignored.
     */
    fun startChat(user: User) {
        if (this.user == null) return

        targetUser = user
        ConversationHelper.getInstance().createNewConversation(user.uid, object :
            FetchCallback<CombinedConversationWrapper> {
            override fun onFetched(data: CombinedConversationWrapper?) {
                if (data != null) {
                    giftSender.onConversationBound(this@VelriVexPresenter.user, data, "")
                    giftSender.showGiftDialog("ChatMsg")
                }
            }

            override fun onError(errorMessage: String?) {
            }
        })
    }

    override fun onCreate() {
        // Starts caching the current user early so later loadCards or startChat calls can find it
        // already set.
        loadCurrentUser(null)
        // The isRegistered check keeps a repeated onCreate from registering this presenter twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        giftSender.reset()
    }

    /**
     * Runs on the main thread. Unlike the network callbacks, it forwards to the view without an
     * isActive check and relies only on the null-safe call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        log.debug("onBlockUserEvent:" + event.targetUid)
        view?.onUserBlocked(event.targetUid)
    }
}
