/*
 * Callbacks the say-hi presenter invokes on its screen: user-load failure, showing a conversation,
 * and a block of the target.
 */
package app.chat.sayhi

import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.mvp.common.ValueListener

interface SayHiView : ValueListener<Any> {

    fun onUserError()

    /**
     * isSayed is true after a greeting was sent and false when an existing conversation is shown.
     */
    fun showConversation(conversation: CombinedConversationWrapper, isSayed: Boolean)

    fun onUserBlocked(uid: Long)
}
