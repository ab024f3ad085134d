/*
 * Connects a GiftDialogActivity to a conversation and drives gift sending through a lazily built
 * BaseSendGiftPresenter. bindConversation stores the activity and looks the conversation up; if
 * that fails, it creates a new conversation handled by ConversationFetchCallback. Both paths bind
 * the current user and open the gift dialog. Sender callbacks reach the activity only while
 * isActivityInvalid is false. The lifecycle methods do nothing.
 */
package app.gift

import callback.FetchCallback
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.gift.GiftDialogActivity
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.ActivityNavigator
import com.core.im.helper.ConversationHelper

class GiftSendPresenter : GiftDialogPresenter {

    private var dialogActivity: GiftDialogActivity? = null

    /**
     * Built on first access, so dialogActivity?.getSourceType() is read then and kept; if accessed
     * before bindConversation sets the activity, the source type is null for good.
     */
    val giftSender by lazy { BaseSendGiftPresenter.createWithCallback(
        object : BaseSendGiftPresenter.SendGiftHost {
            override fun onGiftSent(gift: AppConfigInformation.Gift?, closeDialog: Boolean) {
                if (!isActivityInvalid) {
                    dialogActivity?.onGiftUpdated(gift, closeDialog)
                }
            }

            override fun openStore(tip: StoreTip?, channel: AppConstants.StoreChannel?, gift: AppConfigInformation.Gift?) {
                if (!isActivityInvalid) {
                    dialogActivity?.onGiftAction(tip, channel)
                }
            }
        },
        false,
        "intimacy_details",
        dialogActivity?.getSourceType(),
        "intimacy_details",
        {
            // Called back by the sender; closes the dialog through notifyDialogUpdate.
            notifyDialogUpdate()
        }
    ) }

    /**
     * Computed on each read; copying the field to a local makes the null check and the navigator
     * check use the same activity.
     */
    private val isActivityInvalid: Boolean
        get() {
            val current = dialogActivity
            return current == null || ActivityNavigator.isActivityInvalid(current)
        }

    private fun notifyDialogUpdate() {
        if (!isActivityInvalid) {
            // Despite the method name, this closes the dialog rather than refreshing it.
            dialogActivity?.closeDialog()
        }
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * The view is stored before the fetch so that the lazy giftSender, first touched in onFetched,
     * captures its source type.
     */
    override fun bindConversation(view: GiftDialogActivity, conversationId: Long, source: String) {
        dialogActivity = view
        ConversationHelper.getInstance().getConversation(conversationId,
            object : FetchCallback<CombinedConversationWrapper?> {
                override fun onFetched(combinedConversationWrapper: CombinedConversationWrapper?) {
                    giftSender.onConversationBound(CurrentUserHelper.getInstance().user, combinedConversationWrapper, "")
                    giftSender.showGiftDialog(source)
                }

                override fun onError(s: String?) {
                    // If the lookup fails, a new conversation is created, and its result goes
                    // through the same bind-and-show steps.
                    ConversationHelper.getInstance().createNewConversation(conversationId,
                        ConversationFetchCallback(this@GiftSendPresenter, source))
                }

            })
    }
}
