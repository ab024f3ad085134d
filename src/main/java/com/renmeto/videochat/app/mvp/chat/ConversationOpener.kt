package com.renmeto.videochat.app.mvp.chat

import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.util.ActivityNavigator
import com.core.im.helper.ConversationHelper
import callback.FetchCallback

object ConversationOpener {

    fun openConversation(userId: Long, from: String) {
        // Every path below calls notifyCurrentBaseActivity at least once after this reset,
        // including failures.
        ActivityNavigator.resetBaseActivity()

        ConversationHelper.getInstance().getConversation(
            userId,
            false,
            object : FetchCallback<CombinedConversationWrapper> {
                override fun onError(msg: String?) {
                    // No conversation - fetch the user and open the chat directly
                    fetchUserAndOpenChat(userId, from)
                }

                override fun onFetched(wrapper: CombinedConversationWrapper?) {
                    wrapper?.let {
                        // Notifies before reading the current activity, so the lookup runs after
                        // the reset has been undone.
                        ActivityNavigator.notifyCurrentBaseActivity()
                        ActivityNavigator.getCurrentActivity()?.let { activity ->
                            ActivityNavigator.openChatWithFrom(activity, it, from)
                        } ?: run {
                            // No current activity, try fetching the user instead
                            fetchUserAndOpenChat(userId, from)
                        }
                    } ?: run {
                        // Wrapper is null, fetch user and open chat
                        fetchUserAndOpenChat(userId, from)
                    }
                }
            },
        )
    }

    /**
     * Fetches the user and opens a chat with it.
     * Only opens if user data is successfully fetched - does NOT open with default/null values.
     */
    private fun fetchUserAndOpenChat(userId: Long, from: String) {
        // Both callbacks call notifyCurrentBaseActivity, so the reset from openConversation is
        // always followed by a notify, even when no chat opens.
        UserRepository.getInstance().getUser(
            userId,
            object : ResultCallback<User?> {
                override fun onError(e: Throwable) {
                    // Don't open chat - we don't have valid user data
                    ActivityNavigator.notifyCurrentBaseActivity()
                }

                override fun onResult(user: User?) {
                    ActivityNavigator.notifyCurrentBaseActivity()
                    // A null user opens nothing. The activity is still notified above.
                    user?.let {
                        ActivityNavigator.getCurrentActivity()?.let { activity ->
                            ActivityNavigator.openChatForMatch(activity, it.toMatchUser(), from)
                        }
                    }
                }
            },
        )
    }
}
