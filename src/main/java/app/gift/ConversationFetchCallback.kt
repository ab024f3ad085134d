/*
 * Handles a conversation fetch result for gift sending: on success it binds the current user and
 * conversation to the presenter's giftSender, then opens the gift dialog for source; on error it
 * shows the message as a toast.
 */
package app.gift

import callback.FetchCallback
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ToastUtils

class ConversationFetchCallback(
    private val presenter: GiftSendPresenter,
    private val source: String
) : FetchCallback<CombinedConversationWrapper?> {
    override fun onFetched(combinedConversationWrapper: CombinedConversationWrapper?) {
        // Binding must come before showGiftDialog so the dialog has a conversation; a null wrapper
        // is passed through unchanged.
        presenter.giftSender.onConversationBound(CurrentUserHelper.getInstance().user, combinedConversationWrapper, "")
        presenter.giftSender.showGiftDialog(source)
    }

    override fun onError(s: String?) {
        ToastUtils.showFormattedShort(s)
    }
}
