/*
 * Closes the full-screen push dialog once a conversation lookup ends; on success it then opens the
 * chat screen with the fetched conversation, which may be null.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import callback.FetchCallback
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.util.ActivityNavigator

class ConversationCallback(private val dialog: FullScreenPushDialog) : FetchCallback<CombinedConversationWrapper> {

    override fun onFetched(data: CombinedConversationWrapper?) {
        dialog.finish()
        ActivityNavigator.openChat(dialog, data)
    }

    override fun onError(reason: String) {
        dialog.finish()
    }
}
