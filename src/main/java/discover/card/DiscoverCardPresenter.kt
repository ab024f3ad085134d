/*
 * Loads the discover card list for the current user and pushes the outcome to an attached
 * CardListView. The host calls attach, then onCreate, which loads the user, picks the request type
 * from free-trial availability and registers with EventBus. fetchCard then posts the token, saved
 * filters and type through Retrofit and retries failed calls a bounded number of times. The user,
 * the fetching flag and the retry counter are shared across the asynchronous callbacks, and most
 * callbacks drop their result once isDetached is true.
 */
package discover.card

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.request.FiltersRequest
import com.renmeto.videochat.app.data.response.CardListResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ToastUtils
import app.analytics.EventTracker
import app.config.BlockUserEvent
import app.config.EmptyConversationEvent
import callback.FetchCallback
import callback.UserCallbacks
import logging.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.filter.FiltersStore

class DiscoverCardPresenter : Lifecycle2 {
    private var activity: BaseAgoraActivity? = null
    private var view: CardListView? = null
    private var currentUser: OldUser? = null
    /**
     * Counts consecutive network failures. It resets to 0 after a successful response or after the
     * error has been shown.
     */
    private var cardReloadTimes = 0
    /**
     * Set while a request is in flight so that repeated fetchCard calls do not start parallel
     * requests. Both callbacks clear it.
     */
    private var fetching = false

    /**
     * 1 表示免费试用, 0 表示全部
     */
    var type = 0
    private val logger = LoggerFactory.getLogger(
        DiscoverCardPresenter::class.java
    )

    private var cardLimit = 15

    /**
     * 卡片请求因异常失败重试次数
     */
    private val maxCardReloadTime = 2

    /**
     *可免费查看的id
     */
    val freeTrialIds: ArrayList<Int> = ArrayList<Int>()
    /**
     * True when the activity is invalid or attach has not set a view. Results that arrive in that
     * state are discarded.
     */
    val isDetached: Boolean
        get() = ActivityNavigator.isActivityInvalid(activity) || view == null

    fun fetchCard() {
        if (fetching) {
            return
        }
        // With no user yet, loads one and re-enters fetchCard. If the load produces no user, it
        // shows the load error. If the presenter is detached when the user arrives, the callback
        // never runs.
        if (currentUser == null) {
            ensureUserLoaded { if (currentUser != null) fetchCard() else view?.showLoadError() }
            return
        }
        logger.debug("fetchCard")
        fetching = true

        //没有了免费次数
        if (!CurrentUserHelper.getInstance().havaFreeTrial()) {
            type = 0
        }

        val request = FiltersRequest()
        request.token = currentUser?.token
        request.filters = FiltersStore.getInstance().getFilters()
        request.type = type
        ApiClient2.getApiService().getDiscoverCardList(request)
            .enqueue(object : Callback<HttpResponse<CardListResponse?>?> {
                override fun onResponse(
                    call: Call<HttpResponse<CardListResponse?>?>,
                    response: Response<HttpResponse<CardListResponse?>?>
                ) {
                    // Cleared before the detach check, so a later fetchCard is never blocked by a
                    // stale flag.
                    fetching = false
                    if (isDetached) return
                    EventTracker.logEventNoParams("SWIPE_CARD_REFRESH")
                    if (ResponseUtils.isSuccessful(response)) {
                        cardReloadTimes = 0
                        // A successful response without data or a list ends here silently, with no
                        // view update.
                        val cardList = response.body()?.getData()?.getList() ?: return
                        if (cardList.isNotEmpty()) {
                            // When the server sets show to 1, the saved filters are cleared and
                            // the user gets a toast and a hint. The returned cards are still
                            // shown.
                            if (response.body()?.getData()?.getShow() == 1) {
                                FiltersStore.getInstance().setFilters(null)
                                ToastUtils.showStringLong(R.string.filter_changes_tip)
                                view?.showDiscoverHint()
                            }
                            view?.showCards(cardList)
                        } else {
                            if (!isDetached) {
                                // An empty list in free-trial mode means the free cards are used
                                // up, not that there are no matches.
                                if (type == 1) {
                                    view?.showFreeTrialEnded()
                                } else {
                                    view?.showNoCards()
                                }
                            }
                        }
                    } else {
                        // HTTP or API errors are not retried; only network failures in onFailure
                        // are.
                        view?.showLoadError()
                    }
                }

                override fun onFailure(call: Call<HttpResponse<CardListResponse?>?>, t: Throwable) {
                    logger.debug("onFailure: cardReloadTimes - " + cardReloadTimes + "  maxCardreloadTime - " + maxCardReloadTime)
                    fetching = false

                    // 重试次数未达上限 重新请求
                    if (cardReloadTimes < maxCardReloadTime) {
                        fetchCard()
                        cardReloadTimes++
                    } else {
                        cardReloadTimes = 0
                        if (!isDetached) {
                            view?.showLoadError()
                        }
                    }
                }
            })
    }

    /**
     * The user is stored before the callback runs, so a callback such as the one in fetchCard sees
     * currentUser set. The free-trial setup starts afterwards.
     */
    fun ensureUserLoaded(callback: (() -> Unit)? = null) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                if (isDetached) return
                currentUser = user
                user?.miniAvatar?.let { view?.showMiniAvatar(it) }
                callback?.invoke()
                initFreeTrial()
            }
        })
    }

    /**
     * 计算可免费解锁的id
     */
    fun initFreeTrial() {
        RemoteConfigManager.getInstance().getCachedFreePcTimes(object : FetchCallback<List<Int>?> {
            override fun onFetched(t: List<Int>?) {
                // Needs currentUser, so this only does work after a user has been loaded.
                if (isDetached || currentUser == null) return
                logger.debug("initUserFreeTrail :$t")
                // Cleared first so that repeated calls replace the ids instead of appending to
                // them.
                freeTrialIds.clear()
                t?.also {
                    // Users who have never paid receive every fetched id.
                    if (!currentUser!!.hasPaid()) {
                        freeTrialIds.addAll(it)
                    } else if (currentUser!!.getMoney() < 120) {
                        for (i in it) {
                            freeTrialIds.add(1)
                        }
                    }
                }

                // The tip is shown only when ids were collected. The count passed is the size of
                // the fetched list, or null if nothing was fetched.
                view?.showFreeTrialTip(freeTrialIds.isNotEmpty(), t?.size)
            }


            // On a config error the tip is hidden, and the free count takes its default of 0.
            override fun onError(error: String) {
                view?.showFreeTrialTip(false)
            }

        })
    }

    /**
     * Must run before onCreate. Otherwise the user loaded there is discarded, because isDetached
     * is still true.
     */
    fun attach(view: CardListView, activity: BaseAgoraActivity) {
        this.view = view
        this.activity = activity
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(blockUserEvent: BlockUserEvent) {
        EventLogger.getInstance().debug("onBlockUserEvent:" + blockUserEvent.targetUid)
        if (!isDetached) {
            view?.removeBlockedUser(blockUserEvent.targetUid)
        }
    }

    /**
     * Loads the user without a callback, which also starts the free-trial setup. The isRegistered
     * check keeps a second onCreate from registering with EventBus twice.
     */
    override fun onCreate() {
        ensureUserLoaded()
        type =
            if (CurrentUserHelper.getInstance().havaFreeTrial()) 1 else 0
        cardLimit =
            RemoteConfigHelper.getInstance().getSwipeCardReloadInterval().toInt()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to this presenter after the host is
     * gone.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Fetches the user again just to read the VIP flag; currentUser is not updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVIPStatusRefresh(emptyConversationEvent: EmptyConversationEvent?) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                if (!isDetached && user != null) {
                    view?.showVipStatus(user.getIsVip())
                }
            }
        })
    }
}
