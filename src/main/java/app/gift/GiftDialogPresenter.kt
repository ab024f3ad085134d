/*
 * Presenter contract for the gift dialog, adding conversation binding to the Lifecycle2 callbacks.
 */
package app.gift

import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.mvp.gift.GiftDialogActivity

interface GiftDialogPresenter : Lifecycle2 {

    fun bindConversation(view: GiftDialogActivity, conversationId: Long, source: String)
}
