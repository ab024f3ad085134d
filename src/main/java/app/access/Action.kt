/*
 * Defines a closed set of event values, each either a payload-free singleton or a data class that
 * wraps an ApiResult along with the identifiers or models that go with it. Because Action is
 * sealed, a `when` expression over it can be checked for exhaustiveness, so adding a subclass
 * forces every such expression to handle the new case. Data classes compare by their fields, so
 * two events carrying equal payloads are equal.
 */
package app.access

import app.chat.ApiResult
import app.chat.ConnectionState
import conversation.model.ActivityEvent
import conversation.model.ChatEvent
import conversation.model.ChatMessage
import conversation.model.ChatUser
import conversation.model.Conversation
import conversation.model.ConversationList
import conversation.model.Visitor

sealed class Action {
    /**
     * Lets code read connectionStatus from either connection-change event without matching each
     * type separately.
     */
    interface ConnectionStatusHolder {
        val connectionStatus: ConnectionState
    }

    /**
     * Startup and Reset carry no payload and exist as single instances, so identity and equality
     * coincide for them.
     */
    object Startup : Action()
    object Reset : Action()
    /**
     * pendingPushToken defaults to null, so a caller with no token to pass along can omit it.
     */
    data class CreateUserResult(
        val result: ApiResult<Visitor>,
        val pendingPushToken: String? = null
    ) : Action()

    data class LoginUserResult(val result: ApiResult<Visitor>) : Action()
    data class LogoutUserResult(val result: ApiResult<Any>) : Action()
    data class AlreadyLoggedInResult(val result: ApiResult<Visitor>) : Action()
    /**
     * conversation and metadata are nullable, so any reader of this event must handle their
     * absence.
     */
    data class MessagePrepared(
        val message: ChatUser,
        val conversationId: String,
        val conversation: Conversation?,
        val shouldUpdateConversation: Boolean,
        val metadata: Map<String, Any>?
    ) : Action()

    data class SendMessageResult(
        val result: ApiResult<ChatUser>,
        val conversationId: String,
        val message: ChatUser?,
        val conversation: Conversation?
    ) : Action()

    data class UserAccessRevoked(val result: ApiResult<Any>) : Action()
    data class SendPostbackResult(val result: ApiResult<String>) : Action()
    data class CreateConversationResult(val result: ApiResult<Conversation>, val user: Visitor) : Action()
    data class ConversationRemovedResult(val result: ApiResult<String>) : Action()
    data class ConversationAddedResult(val result: ApiResult<Conversation>) : Action()
    data class GetVisitType(val visitType: ChatEvent) : Action()
    data class GetConversationsResult(val result: ApiResult<ConversationList>) : Action()
    data class GetConversationResult(val result: ApiResult<Conversation>, val shouldRefresh: Boolean) : Action()
    data class RefreshConversationResult(val result: ApiResult<Conversation>) : Action()
    data class CaldaVelReferral(val result: ApiResult<Conversation>, val shouldRefresh: Boolean) : Action()
    /**
     * result is typed as ApiResult.Success, so this event can only be built from a successful
     * outcome, while user may still be null.
     */
    data class CheckForPersistedUserResult(val user: Visitor?, val result: ApiResult.Success<Unit>, val clientId: String) : Action()
    data class PersistedUserReceived(val user: Visitor) : Action()
    data class ReAuthenticateUser(val jwt: String) : Action()
    data class PushTokenUpdateResult(val result: ApiResult<Unit>, val pushToken: String) : Action()
    /**
     * beforeTimestamp is a Double, and result carries the fetched messages as a list.
     */
    data class LoadMoreMessages(
        val conversationId: String,
        val conversation: Conversation?,
        val beforeTimestamp: Double,
        val result: ApiResult<List<ChatUser>>
    ) : Action()

    data class MessageReceived(
        val message: ChatUser,
        val conversationId: String,
        val conversation: Conversation?
    ) : Action()

    data class ActivityEventReceived(
        val activityEvent: ActivityEvent,
        val conversation: Conversation?
    ) : Action()

    /**
     * Both connection events satisfy ConnectionStatusHolder through an overridden constructor
     * property.
     */
    data class NetworkConnectionChanged(
        override val connectionStatus: ConnectionState
    ) : Action(), ConnectionStatusHolder

    data class RealtimeConnectionChanged(
        override val connectionStatus: ConnectionState
    ) : Action(), ConnectionStatusHolder

    data class GetCaldaVel(val result: ApiResult<ChatMessage>) : Action()
    data class IntegrationIdCached(val integrationId: String) : Action()

    data class PushTokenPrepared(val pushToken: String) : Action()

    /**
     * persistedConversation defaults to null when omitted.
     */
    data class RefreshUserResult(
        val result: ApiResult<Visitor>,
        val persistedConversation: Conversation? = null
    ) : Action()
}
