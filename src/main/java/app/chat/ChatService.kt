/*
 * Declares the chat operations that clients call: authentication, connecting and reconnecting,
 * conversations, messages, visitors, chat events and listeners. Most members are suspend
 * functions, and many wrap their outcome in ApiResult. getConfig, addListener, removeListener and
 * setDelegate are plain functions that can be called outside a coroutine.
 */
package app.chat

import conversation.model.ActivityType
import conversation.model.ChatEvent
import conversation.model.ChatMessage
import conversation.model.ChatUser
import conversation.model.Config
import conversation.model.Conversation
import conversation.model.ConversationList
import conversation.model.Visitor

/**
 * Chat Service Interface
 */
internal interface ChatService {
    suspend fun authenticate(token: String, visitorId: String): ApiResult<Unit>
    /**
     * Returns a plain nullable Visitor, unlike getVisitor, which wraps its outcome in ApiResult.
     */
    suspend fun getCurrentUser(): Visitor?
    suspend fun sendChatEvent(event: ChatEvent)
    suspend fun updateChatUser(user: ChatUser)
    suspend fun dismissChatEvent(id: Int)
    fun addListener(listener: ChatListener)
    suspend fun getVisitor(visitorId: String): ApiResult<Visitor>
    /**
     * The id defaults to null, so callers can omit it, whereas createVisitor must always be passed
     * an id, even if it is null.
     */
    suspend fun createConversation(id: Int? = null): ApiResult<Conversation>
    suspend fun createVisitor(id: Int?): ApiResult<Visitor>
    suspend fun getChatEvent(id: Int): ApiResult<ChatEvent>
    fun getConfig(): Config
    fun removeListener(listener: ChatListener)
    suspend fun sendMessage(message: ChatMessage, conversationId: String): ApiResult<ChatMessage>
    suspend fun disconnect()
    suspend fun getChatUser(): ApiResult<ChatUser>
    suspend fun getConversation(conversationId: String): ApiResult<Conversation>
    /**
     * Takes both a nullable Int id and a String conversationId.
     */
    suspend fun refreshConversation(id: Int?, conversationId: String): ApiResult<Conversation>
    suspend fun connect()
    suspend fun sendActivity(type: ActivityType, conversationId: String)
    suspend fun reconnect(): ApiResult<Unit>
    suspend fun getMessages(conversationId: String, beforeTimestamp: Double): ApiResult<List<ChatMessage>>
    fun setDelegate(delegate: ChatDelegate)
    suspend fun setLanguage(language: String)
    suspend fun getVisitorId(): String?
    suspend fun getConversations(page: Int = 0, includeClosed: Boolean = false): ApiResult<ConversationList>
}
