/*
 * Adapts the ChatService interface onto a LorlaVexStore. Nearly every method wraps its arguments
 * in a UserAction, dispatches it to the store and hands back whatever the store returns, so
 * results and failures come from the store. Configuration, listeners, the current visitor and the
 * visitor id go straight to matching store methods instead. Only loginUser, createUser and
 * logoutUser take the shared mutex, so those three never dispatch at the same time, while every
 * other call can overlap with them.
 */
package app.chat

import app.access.LorlaVexStore
import app.access.UserAction
import app.metadata.ConversationMetadataService
import conversation.model.ActivityType
import conversation.model.ChatEvent
import conversation.model.ChatMessage
import conversation.model.ChatUser
import conversation.model.Config
import conversation.model.Conversation2
import conversation.model.ConversationList
import conversation.model.Visitor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Being internal, it is reached from outside this module only through the ChatService interface it
 * implements.
 */
internal class DefaultLorlaVex(
    private val lorlaVexStore: LorlaVexStore,
    private val conversationMetadataService: ConversationMetadataService
) : ChatService {

    // Serializes user login, creation and logout.
    private val mutex = Mutex()

    private val state = lorlaVexStore.connectionStateFlow()

    /**
     * Goes through applyEvents, which takes a list, rather than dispatch, so the single event is
     * wrapped in a one-item list and nothing is awaited or returned.
     */
    override fun setChatConfig(event: ChatConfig) {
        lorlaVexStore.applyEvents(listOf(event))
    }

    /**
     * The dispatch result is not returned, so callers of this, connect and disconnect only learn
     * that the suspended call finished.
     */
    override suspend fun setLanguage(language: String) {
        lorlaVexStore.dispatch(
            UserAction.SetLanguage(
                language = language
            )
        )
    }

    override suspend fun connect() {
        lorlaVexStore.dispatch(UserAction.Connect)
    }

    override suspend fun disconnect() {
        lorlaVexStore.dispatch(UserAction.Disconnect)
    }

    /**
     * A null id is forwarded unchanged, so what a missing id means is left to the store.
     */
    override suspend fun createConversation(
        id: Int?
    ): ApiResult<Conversation2> {
        return lorlaVexStore.dispatch(
            UserAction.CreateConversation(
                id = id,
            )
        )
    }

    override suspend fun createConversationForUser(
        id: Int?,
        userId: String
    ): ApiResult<Conversation2> {
        return lorlaVexStore.dispatch(
            UserAction.CreateConversationForUser(
                userId = userId,
                id = id
            )
        )
    }

    override suspend fun sendMessage(message: ChatMessage) {
        lorlaVexStore.dispatch(
            UserAction.SendMessage(
                message = message
            )
        )
    }

    override suspend fun sendAttachment(activityType: ActivityType, content: String) {
        lorlaVexStore.dispatch(
            UserAction.SendAttachment(
                activityType = activityType,
                content = content
            )
        )
    }

    override suspend fun sendChatEvent(event: ChatEvent) {
        lorlaVexStore.dispatch(
            UserAction.SendChatEvent(
                event = event
            )
        )
    }

    override suspend fun markConversationRead(conversationId: Int) {
        lorlaVexStore.dispatch(
            UserAction.MarkConversationRead(
                id = conversationId
            )
        )
    }

    /**
     * Listeners are registered with the store, not kept here, and removeListener forwards to the
     * same store.
     */
    override fun addListener(listener: ChatListener) {
        lorlaVexStore.addListener(listener)
    }

    override suspend fun getCurrentUser(): Visitor? {
        return lorlaVexStore.getVisitor()
    }

    /**
     * The mutex is held across the whole suspended dispatch, so a concurrent createUser or
     * logoutUser waits until the store answers; the token is sent as the id of a FetchConversation
     * action.
     */
    override suspend fun loginUser(token: String): ApiResult<Visitor> {
        mutex.withLock {
            return lorlaVexStore.dispatch(
                UserAction.FetchConversation(
                    id = token,
                )
            )
        }
    }

    override suspend fun createUser(
        id: Int?,
    ): ApiResult<Visitor> {
        // Uses the same lock as loginUser, and the optional id goes into a GetConversation action.
        mutex.withLock {
            return lorlaVexStore.dispatch(
                UserAction.GetConversation(
                    id = id,
                )
            )
        }
    }

    override suspend fun getMessages(
        conversationId: Int
    ): ApiResult<ChatMessage> {
        return lorlaVexStore.dispatch(
            UserAction.GetMessages(
                id = conversationId,
            )
        )
    }

    override suspend fun logoutUser(): ApiResult<Unit> {
        // Logout is carried out by dispatching Reconnect under the shared lock, so it cannot
        // interleave with a login or a user creation.
        mutex.withLock {
            return lorlaVexStore.dispatch(UserAction.Reconnect)
        }
    }

    /**
     * Runs without the mutex, so an update can be dispatched while a login holds the lock.
     */
    override suspend fun updateVisitor(user: ChatUser, jwt: String): ApiResult<ChatUser> {
        return lorlaVexStore.dispatch(
            UserAction.UpdateVisitor(
                user = user, jwt = jwt
            )
        )
    }

    /**
     * Asks the store for its visitor id provider on every call instead of keeping one.
     */
    override suspend fun getVisitorId(): String {
        return lorlaVexStore.visitorIdProvider().getVisitorId()
    }


    override suspend fun getConversations(limit: Int, active: Boolean): ApiResult<ConversationList> {
        return lorlaVexStore.dispatch(
            UserAction.GetConversations(
                limit = limit,
                active = active
            )
        )
    }

    override suspend fun getConversationById(id: String): ApiResult<Conversation2> {
        return lorlaVexStore.dispatch(
            UserAction.GetConversationById(
                id = id
            )
        )
    }

    override suspend fun getHistoryBefore(conversationId: String, timestamp: Double): ApiResult<List<ChatUser>> {
        return lorlaVexStore.dispatch(
            UserAction.GetHistoryBefore(
                id = conversationId,
                timestamp = timestamp
            )
        )
    }

    override suspend fun getChatInfo(): ApiResult<ChatEvent> {
        return lorlaVexStore.dispatch(
            UserAction.GetChatInfo
        )
    }

    override suspend fun authenticate(userId: String, token: String): ApiResult<Unit> {
        return lorlaVexStore.dispatch(
            UserAction.Authenticate(
                userId = userId,
                token = token
            )
        )
    }

    /**
     * Returns the store's current Config directly, without dispatching an action.
     */
    override fun getConnectionState(): Config {
        return lorlaVexStore.getConfig()
    }

    override fun removeListener(listener: ChatListener) {
        lorlaVexStore.removeListener(listener)
    }
}
