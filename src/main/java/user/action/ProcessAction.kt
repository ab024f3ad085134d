/*
 * Maps each incoming user action to one handler and returns the Action that the handler produces.
 * Most branches pass the action, or only its id, straight to a processor method. Connect and
 * Disconnect drive the realtime client directly, and a connection status change is rewrapped
 * without touching the processor. GetConversation goes through its own action class. Any action no
 * branch matches is logged and answered with Reset.
 */
package user.action

import app.access.Action
import app.access.Action.RealtimeConnectionChanged
import app.access.Action.Reset
import app.access.Action.Startup
import app.access.UserAction
import app.access.UserAction.*
import logging.Logger

/**
 * Dispatches a [UserAction] to the matching [UserActionProcessor] handler.
 */
internal class ProcessAction(
    private val action: UserAction,
    private val processor: UserActionProcessor,
) {

    /**
     * The when is used as an expression, so each branch's value becomes the returned Action and
     * the first matching type check wins.
     */
    suspend operator fun invoke(): Action = when (action) {
        is InitializeRealtime -> processor.initializeRealtime(action)
        is UserAction.Connect -> {
            // Startup is returned once connect returns, whatever the connection outcome; the same
            // Startup result is used for Disconnect.
            processor.realtime.connect()
            Startup
        }
        is UserAction.Disconnect -> {
            processor.realtime.disconnect()
            Startup
        }
        is ConnectionStatusChanged -> RealtimeConnectionChanged(
            action.connectionStatus
        )
        is ConnectionStatusRequest -> processor.getConnectionStatus()
        is Logout -> processor.logout()
        is ActivityEvent -> processor.processActivityEventReceived(action)
        is CurrentUser -> processor.currentUser()
        is ConversationReadActivity ->
            processor.processConversationReadActivity(action)

        is SaveUser -> processor.saveUser(action)
        is RefreshConversation -> processor.refreshConversation(conversationId = action.id)
        is DeleteConversation -> processor.deleteConversation(conversationId = action.id)
        is SaveConversation -> processor.saveConversation(action)

        is MarkRead -> processor.markRead(action)

        is GetConversation -> GetConversationAction(processor, action)()
        is ReadConversation -> processor.readConversation(action)
        is LoadMoreMessages -> processor.loadMoreMessages(action)
        is GetConversations -> processor.getConversations(action)
        is CreateConversation -> processor.createConversation(action)
        is SendMessage -> processor.sendMessage(action)
        is ReadBusinessMessage -> processor.readBusinessMessage(action)
        is DeleteCaldaVel -> processor.deleteCaldaVel(action)
        is ClearLocalData -> processor.clearLocalData(action)

        is SaveConversationWithMetadata -> {
            // The processor's return value is the branch's result, because it is the last
            // expression in the block.
            processor.saveConversationWithMetadata(action)
        }

        is SaveFailedMessages -> processor.saveFailedMessages(action)
        is CreatePendingMessage -> processor.createPendingMessage(action)
        is AppStartup -> processor.appStartup(action)
        is CheckLogin -> processor.checkLogin()
        is TypingEvents -> processor.getTypingEvents(action)
        is RefreshUser -> processor.refreshUser(action)

        is ProactiveCampaign -> processor.getProactiveCampaignData(action)
        is GetCaldaVel -> processor.getCaldaVel(action)
        is CaldaVelConversation -> processor.getCaldaVelConversation(action)
        is PersistedConversation -> processor.getPersistedConversation(action)
        is LoadConversation -> processor.createConversationFromNetwork(action)
        is SelectConversation -> processor.selectConversation(action)
        else -> {
            // Logging the action's string form shows which action type has no handler branch.
            Logger.error(
                TAG = "UserActionProcessor",
                message = "$action cannot be processed."
            )
            // Returning Reset rather than throwing means an unhandled action still yields an
            // Action for the caller.
            Reset
        }
    }
}
