/*
 * Presenter for a say-hi screen that opens or reuses a conversation with another user and, when
 * the conversation is new, sends a greeting. attachView stores the activity, view and target uid,
 * then starts two async fetches: one records whether a conversation with the target already
 * exists, the other replaces the default greeting list. sayHi creates the conversation and either
 * shows it directly or goes through sendSayHiMessage first. onCreate loads the current user and
 * registers for EventBus block events, and onDestroy unregisters. Every view callback first checks
 * isActive, so results that arrive after the screen is gone are dropped.
 */
package app.chat.sayhi

import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.request.SendConversationMessageRequest
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.AccountInfoHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.core.im.helper.ConversationHelper
import com.core.im.helper.ConversationMessageHelper
import com.core.im.source.entities.OldConversationMessage
import app.config.BlockUserEvent
import callback.FetchCallback
import callback.ResultCallback
import callback.UserCallbacks
import logging.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SayHiPresenter: Lifecycle2 {

    /**
     * Null until attachView, so isActive stays false and no view callback fires before then.
     */
    private var activity: BaseActivity? = null
    private var view: SayHiView? = null
    /**
     * Zero until attachView, and block events are matched against this value.
     */
    private var targetUid: Long = 0

    /**
     * Set only when the current-user load returns a non-null user.
     */
    private var user: OldUser? = null
    /**
     * Stays false until the checkConversation callback arrives, so a sayHi issued before then
     * takes the greeting path.
     */
    private var hasConversation = false
    /**
     * Default greeting, kept until fetchSayHiList returns a non-empty list, which replaces it
     * entirely.
     */
    private val sayHiMessages = arrayListOf("Hi \uD83D\uDE00")

    /**
     * Requires both a valid activity, as judged by ActivityNavigator, and an attached view.
     */
    private fun isActive(): Boolean {
        return !ActivityNavigator.isActivityInvalid(activity) && view != null
    }

    /**
     * Sets the flag only when both the wrapper and its conversation are non-null; an error leaves
     * the previous value untouched.
     */
    private fun checkConversation() {
        ConversationHelper.getInstance().getConversation(targetUid, object : FetchCallback<CombinedConversationWrapper> {
            override fun onFetched(wrapper: CombinedConversationWrapper?) {
                hasConversation = wrapper != null && wrapper.conversation != null
            }

            override fun onError(reason: String?) {

            }
        })
    }

    /**
     * The callback runs only for a non-null user, and a null user reaches neither the callback nor
     * the view; failures reach the view only while it is active.
     */
    private fun loadCurrentUser(callback: ((OldUser) -> Unit)?) {
        CurrentUserHelper.getInstance().get(object: UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser?) {
                if (oldUser != null) {
                    this@SayHiPresenter.user = oldUser
                    callback?.invoke(oldUser)
                }
            }

            override fun onError() {
                super.onError()
                if (isActive()) {
                    view?.onUserError()
                }
            }
        })
    }

    /**
     * A null or empty result keeps the default greeting, and an error is only logged.
     */
    private fun initSayHi() {
        AccountInfoHelper.getInstance().fetchSayHiList(object : FetchCallback<List<String>> {
            override fun onFetched(list: List<String>?) {
                if (list != null && list.isNotEmpty()) {
                    sayHiMessages.clear()
                    sayHiMessages.addAll(list)
                }
            }

            override fun onError(reason: String?) {
                EventLogger.getInstance().debug("initSayHi : onError reason- {}", reason)
            }

        })
    }

    /**
     * Both fetches start here, so hasConversation and the greeting list may still be at their
     * defaults when sayHi is first called.
     */
    fun attachView(activity: BaseActivity, view: SayHiView, targetUid: Long) {
        this.activity = activity
        this.view = view
        this.targetUid = targetUid
        checkConversation()
        initSayHi()
    }

    /**
     * Say hi, 创建新的 conversation
     */
    fun sayHi(user: User) {
        // The conversation is created for user.uid rather than targetUid, and a null wrapper, an
        // inactive view or an error all end the flow silently.
        ConversationHelper.getInstance().createNewConversation(user.uid, object : FetchCallback<CombinedConversationWrapper> {
            override fun onFetched(wrapper: CombinedConversationWrapper?) {
                if (wrapper != null && isActive()) {
                    // An existing conversation is shown without a greeting, with isSayed false.
                    if (hasConversation) {
                        view?.showConversation(wrapper, false)
                    } else {
                        sendSayHiMessage(wrapper)
                    }
                }
            }

            override fun onError(reason: String?) {

            }
        })
    }

    fun sendSayHiMessage(combinedConversationWrapper: CombinedConversationWrapper) {
        val listener = object : ResultCallback<OldConversationMessage> {
            override fun onFinished(oldConversationMessage: OldConversationMessage) {
                if (isActive()) {
                    view?.showConversation(combinedConversationWrapper, true)
                }
            }

            override fun onError(reason: String) {

            }
        }
        // The IM send drives the view callback. The API post below has its response ignored, and
        // both calls send the same randomly picked greeting.
        val sayHiMessage = sayHiMessages.random()
        ConversationMessageHelper.sendTextMessage(combinedConversationWrapper, sayHiMessage,
                listener)
        val request = SendConversationMessageRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        // The double-bang throws NullPointerException if the wrapper carries no conversation.
        request.setConvId(combinedConversationWrapper.conversation!!.convId)
        request.setMessagae(sayHiMessage)
        ApiClient2.getApiService().sendConversationMessage(request).enqueue(ApiClient2.IgnoreResponseCallback())
    }

    /**
     * Delivered on the main thread, and forwarded only while active and only for the current
     * target uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        EventLogger.getInstance().debug("onBlockUserEvent:${event.targetUid}")
        if (isActive() && targetUid == event.targetUid) {
            view?.onUserBlocked(event.targetUid)
        }
    }

    /**
     * Passing null only caches the user; the isRegistered check is needed because EventBus rejects
     * registering the same subscriber twice.
     */
    override fun onCreate() {
        loadCurrentUser(null)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * After unregistering, block events no longer reach this presenter.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
