/*
 * Coordinates the user, conversation and message operations of a chat client across three stores:
 * an in-memory cache, local persistence and a remote API. Lookups go to memory first, fall back to
 * local storage and copy what they find into memory, while network results are written to memory
 * and then persisted. Persistence runs through a few private helpers that store the user and
 * conversations with only their Failed messages kept, so local storage holds what still needs
 * resending while memory holds the full state. Remote calls take the authorization header and user
 * id from the user held in memory, and most also take the app id and name from local storage.
 */
package di

import app.access.ConnectivityObserver
import conversation.model.ActivityEvent
import conversation.model.ActivityType
import conversation.model.AuthToken
import conversation.model.AuthorType
import conversation.model.ChatEvent
import conversation.model.ChatMessage
import conversation.model.ChatUser
import conversation.model.Config
import conversation.model.Conversation2
import conversation.model.ConversationList
import conversation.model.ConversationType
import conversation.model.MessageContent
import conversation.model.MessageList
import conversation.model.MessageStatus
import conversation.model.Visitor
import java.io.FileNotFoundException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeout
import user.action.authorizationHeader
import zendesk.conversationkit.android.internal.exception.CantCreateConversationException
import zendesk.conversationkit.android.internal.exception.ConversationHasNoPreviousMessagesException
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException
import zendesk.conversationkit.android.internal.exception.MultiConvoDisabledException
import zendesk.conversationkit.android.internal.exception.ProactiveMessageNotFoundException
import zendesk.conversationkit.android.internal.exception.UserAlreadyLoggedInException

/**
 * Besides the three data sources, takes the configuration consulted by createConversation and the
 * connectivity observer used by refreshConversation.
 */
internal class UserActionProcessorRepository(
    userActionProcessorInMemoryDataSource: InMemoryDataSource,
    userActionProcessorLocalDataSource: LocalDataSource,
    userActionProcessorRemoteDataSource: ApiManager,
    private val config: Config,
    private val connectivityObserver: ConnectivityObserver
) {

    private val inMemoryDataSource = userActionProcessorInMemoryDataSource
    private val localDataSource = userActionProcessorLocalDataSource
    private val remoteDataSource = userActionProcessorRemoteDataSource

    companion object {
        /**
         * One minute, 60,000 ms. It bounds the whole of refreshConversation, both attempts
         * included, and the user lookup in sendMessage.
         */
        private val refreshTimeoutMillis = TimeUnit.MINUTES.toMillis(1)
    }

    suspend fun logout() {
        // With a non-JWT token no call is made, and this method clears nothing in memory or in
        // local storage.
        val authToken = getCurrentUser().authToken
        // only users authenticated with a JWT are logged out remotely
        if (authToken is AuthToken.Jwt) {
            remoteDataSource.logout(
                authToken.token,
                getCurrentUser().id,
                localDataSource.getAppId(),
                localDataSource.getAppName(),
            )
        }
    }

    @Throws(ConversationNotFoundException::class)
    suspend fun processActivityEventReceived(activityEvent: ActivityEvent): Conversation2? {
        // The lookup runs before the type check, so even a non-read event copies a conversation
        // found only in local storage into memory. For such events the lookup result, possibly
        // null, is returned as it is.
        val existingConversation: Conversation2? = getPersistedConversation(activityEvent.conversationId)
        if (activityEvent.activityData != ActivityType.CONVERSATION_READ) {
            return existingConversation
        }
        // Read events do not use that lookup result and go through the in-memory mark-read calls
        // instead.
        return processConversationReadActivity(activityEvent)
    }

    suspend fun refreshConversation(conversationId: String): Conversation2 {
        // withTimeout throws a TimeoutCancellationException once the minute passes, whether the
        // call is waiting for connectivity or is in either request.
        val conversation = withTimeout(refreshTimeoutMillis) { // top level network call
            try {
                connectivityObserver.awaitConnection()
                remoteDataSource.getConversation(
                    inMemoryDataSource.getUser().authorizationHeader,
                    conversationId,
                    inMemoryDataSource.getUser().id
                )
            } catch (exception: UnknownHostException) {
                // waits for connectivity again and retries once
                connectivityObserver.awaitConnection()
                // Only UnknownHostException triggers this single retry. A second failure of any
                // kind, or any other exception on the first attempt, propagates to the caller.
                remoteDataSource.getConversation(
                    inMemoryDataSource.getUser().authorizationHeader,
                    conversationId,
                    inMemoryDataSource.getUser().id
                )
            }
        }
        // Caches the fetched conversation, then persists the user and the conversation's Failed
        // messages.
        return saveConversation(conversation)
    }

    suspend fun refreshUser(): Visitor {
        // The fetched user replaces the in-memory one and is then persisted through saveUser.
        val visitor = remoteDataSource.refreshUser(
            inMemoryDataSource.getUser().authorizationHeader,
            inMemoryDataSource.getUser().authToken,
        )
        saveUser(visitor)
        return visitor
    }

    suspend fun deleteConversation(conversationId: String) {
        // Only the stored copy is removed; inMemoryDataSource is not touched here.
        localDataSource.deleteConversation(conversationId)
    }

    suspend fun sendActivityData(activityData: ActivityType, conversationId: String) {
        // activityData.type is the enum's wire value sent to the server.
        remoteDataSource.sendActivity(
            getCurrentUser().authorizationHeader,
            conversationId,
            getCurrentUser().id,
            localDataSource.getAppId(),
            localDataSource.getAppName(),
            activityData.type
        )
    }

    suspend fun sendMessage(message: ChatUser, conversationId: String): ChatUser {
        // The conversation must exist in memory or in storage; otherwise the send fails before
        // anything is changed.
        getPersistedConversation(conversationId)
            ?: throw ConversationNotFoundException()
        return try {
            // The result is discarded. The send fails with a timeout if the user lookup takes over
            // a minute.
            withTimeout(refreshTimeoutMillis) {
                getCurrentUser()
            }
            val serverMessageResponse = sendMessageRestRequest(message, conversationId)
            // The server's copy replaces the pending entry that matches message.temporaryId. Then
            // the conversation's Failed messages and the user are persisted.
            val updatedConversation =
                inMemoryDataSource.saveMessage(conversationId, serverMessageResponse, message.temporaryId)
            saveFailedMessages(updatedConversation)
            saveUserWithConversations(inMemoryDataSource.getUser())
            serverMessageResponse
        } catch (exception: MessageAlreadyInConversationException) {
            // Rethrown ahead of the generic handler, so a duplicate is not marked with an error
            // status.
            throw exception
        } catch (exception: Throwable) {
            // Any other failure, including a timeout or cancellation, is mapped to a status by
            // MessageStatus.fromError. The copy is saved in memory under the same temporaryId, so
            // the pending entry shows the error, and the exception still propagates.
            val messageContentServerError = MessageStatus.fromError(exception)
            val modifiedMessage = message.copy(status = messageContentServerError)
            inMemoryDataSource.saveMessage(conversationId, modifiedMessage, message.temporaryId)
            throw exception
        }
    }

    suspend fun sendPostbackAction(actionId: String, conversationId: String) {
        remoteDataSource.sendPostback(
            getCurrentUser().authorizationHeader,
            actionId,
            getCurrentUser().id,
            localDataSource.getAppId(),
            localDataSource.getAppName(),
            conversationId
        )
    }

    suspend fun saveUserId(userId: String) {
        localDataSource.saveUserId(userId)
    }

    suspend fun saveCaldaVel(chatMessage: ChatMessage) {
        localDataSource.saveCaldaVel(chatMessage)
    }

    suspend fun saveAuthToken(authToken: String) {
        localDataSource.saveAuthToken(authToken)
    }

    suspend fun saveTypingEvent(typingEvent: ChatEvent) {
        localDataSource.saveTypingEvent(typingEvent)
    }

    suspend fun isUserLoggedIn(): Boolean {
        // Reflects the in-memory login state only.
        return inMemoryDataSource.isUserLoggedIn()
    }

    suspend fun updateAppUserLocale(locale: String) {
        remoteDataSource.updateLocale(
            getCurrentUser().authorizationHeader,
            locale,
        )
    }

    @Throws(ConversationNotFoundException::class, MessageAlreadyInConversationException::class)
    suspend fun updateConversation(
        conversationId: String,
        conversationUpdate: ChatUser
    ): Conversation2 {
        // This is the same existence check as in sendMessage. The in-memory update's result is
        // then persisted with the current user.
        getPersistedConversation(conversationId)
            ?: throw ConversationNotFoundException()
        return inMemoryDataSource.updateConversation(conversationId, conversationUpdate).also {
            saveUserWithConversations(getCurrentUser())
            saveFailedMessages(it)
        }
    }

    suspend fun updateConversationMetadata(
        conversationId: String,
        metaData: Map<String, Any>?
    ) {
        remoteDataSource.updateMetadata(
            localDataSource.getAppId(),
            localDataSource.getAppName(),
            inMemoryDataSource.getUser().authorizationHeader,
            conversationId,
            metaData,
            inMemoryDataSource.getUser().id
        ).also {
            // The conversation the server returns is stored in memory with the requested metadata
            // and saved locally.
            saveConversationWithMetadata(it, metaData)
        }
    }

    suspend fun updatePushToken(token: String) {
        remoteDataSource
            .updatePushToken(getCurrentUser().authorizationHeader, localDataSource.getAppId(), token)
    }

    suspend fun updatePushEnabled(isEnabled: Boolean) {
        // Only the in-memory flag changes; nothing is sent to the server.
        inMemoryDataSource.setPushEnabled(isEnabled)
    }

    suspend fun deleteCaldaVel(offsetId: Int) {
        localDataSource.deleteCaldaVel(offsetId)
    }

    suspend fun clearLocalData() {
        localDataSource.clearLocalData()
    }

    suspend fun createConversation(
        campaignId: Int?,
        metadata: Map<String, Any>?,
    ): Conversation2 {
        // The limits apply only when the user already has a conversation, so a first conversation
        // is created whatever the flags say. Multi-conversation support is checked first: when it
        // is disabled, MultiConvoDisabledException wins even if the integration is also disabled.
        if (inMemoryDataSource.getUser().conversations.isNotEmpty()) {
            val canCreateConversation = config.integration.enabled()
            if (!config.app.multiConvo()) {
                throw MultiConvoDisabledException()
            }
            if (!canCreateConversation) {
                throw CantCreateConversationException()
            }
        }
        // A null campaignId, or one with no stored CaldaVel, sends null proactive data.
        val proactiveCampaignData = getProactiveCampaignData(campaignId)
        return saveConversation(
            createConversationFromNetwork(
                proactiveCampaignData = proactiveCampaignData,
                metadata = metadata
            )
        )
    }

    /**
     * The defaults give a PERSONAL conversation with no proactive data and no metadata.
     * createConversation overrides only the last two.
     */
    private suspend fun createConversationFromNetwork(
        type: ConversationType = ConversationType.PERSONAL,
        proactiveCampaignData: String? = null,
        metadata: Map<String, Any>? = null,
    ): Conversation2 {
        return remoteDataSource.createConversation(
            inMemoryDataSource.getUser().authorizationHeader,
            type,
            proactiveCampaignData,
            metadata,
            localDataSource.getAppId(),
            localDataSource.getAppName(),
            inMemoryDataSource.getUser().id
        )
    }

    @Throws(
        ConversationNotFoundException::class,
        MessageAlreadyInConversationException::class,
        MessageContentIsBlankException::class
    )
    suspend fun createPendingMessage(
        conversationId: String,
        message: ChatUser
    ): ChatUser {
        // Only Text content is checked. Text of spaces alone, such as "  ", is rejected before the
        // conversation lookup, while file or other content passes through.
        if (message.content is MessageContent.Text &&
            message.content.text.isBlank()
        ) {
            throw MessageContentIsBlankException()
        }
        getPersistedConversation(conversationId) ?: throw ConversationNotFoundException()
        // The message is added in memory only. Nothing is sent or persisted until sendMessage
        // runs.
        return inMemoryDataSource.createPendingMessage(
            conversationId,
            message
        )
    }

    suspend fun getConversationRemotely(conversationId: String): Conversation2 {
        // Unlike refreshConversation, this call has no timeout, no wait for connectivity and no
        // retry.
        return saveConversation(
            remoteDataSource.getConversation(
                inMemoryDataSource.getUser().authorizationHeader,
                conversationId,
                inMemoryDataSource.getUser().id
            )
        )
    }

    suspend fun getConversations(
        pageSize: Int,
        isDefaultConversationLocalised: Boolean
    ): ConversationList {
        // With the localised flag set, pageSize is ignored and the in-memory list is returned as
        // it is, with false as its second value.
        if (isDefaultConversationLocalised) {
            // falls back to the remote list when nothing is held in memory
            if (inMemoryDataSource.getConversations().isEmpty()) {
                // The fallback asks the server with a page size of 0, not the caller's pageSize.
                return getConversations(0, false)
            }
            return ConversationList(
                inMemoryDataSource.getConversations(),
                false
            )
        }
        return remoteDataSource.getConversations(
            inMemoryDataSource.getUser().authorizationHeader,
            inMemoryDataSource.getUser().id,
            pageSize
        ).also {
            // The list is cached in memory only; nothing is written to local storage here.
            inMemoryDataSource.saveConversations(it.conversations)
        }
    }

    suspend fun getPersistedConversation(conversationId: String?): Conversation2? {
        // A null id returns null without either lookup.
        if (conversationId == null) {
            return null
        }
        return inMemoryDataSource.getConversation(conversationId)
            ?: localDataSource.getConversation(conversationId)?.also {
                inMemoryDataSource.saveConversation(it)
            }
    }

    @Throws(ProactiveMessageNotFoundException::class)
    suspend fun getCaldaVel(offsetId: Int): ChatMessage {
        // Reads local storage only; a missing offsetId throws.
        return localDataSource.getCaldaVel(offsetId)
            ?: throw ProactiveMessageNotFoundException()
    }

    /**
     * Returns null where getCaldaVel would throw.
     */
    private suspend fun getProactiveCampaignData(offsetId: Int?): String? {
        // Gives the campaignId of the stored entry.
        return offsetId?.let { localDataSource.getCaldaVel(it)?.campaignId }
    }

    suspend fun getCaldaVelConversation(
        offsetId: Int?,
        conversationId: String
    ): Conversation2 {
        // A null offsetId sends null campaign data. The response is cached and persisted like any
        // other fetched conversation.
        return saveConversation(
            remoteDataSource.getProactiveConversation(
                inMemoryDataSource.getUser().authorizationHeader,
                conversationId,
                getProactiveCampaignData(offsetId),
                inMemoryDataSource.getUser().id,
                localDataSource.getAppId(),
                localDataSource.getAppName()
            )
        )
    }

    suspend fun getCurrentUser(): Visitor {
        // Each call reads memory again, so methods that call this twice read the user twice.
        return inMemoryDataSource.getUser()
    }

    suspend fun getTypingEvents(): ChatEvent? {
        return localDataSource.getTypingEvents()
    }

    suspend fun loadMoreMessages(
        conversationId: String,
        pageSize: Double
    ): MessageList {
        val persistedConversation = getPersistedConversation(conversationId)
            ?: throw ConversationNotFoundException()
        // The stored flag decides: a conversation with no earlier pages fails before any network
        // call.
        if (!persistedConversation.hasPrevious) {
            throw ConversationHasNoPreviousMessagesException()
        }

        return remoteDataSource.loadMessages(
            getCurrentUser().authorizationHeader,
            conversationId,
            pageSize
        ).also {
            // Older messages are placed in front of the cached ones. A null hasPrevious in the
            // response counts as no more pages.
            val updatedConversation = inMemoryDataSource.prependMessages(
                conversationId,
                it.messages,
                it.hasPrevious ?: false
            )
            saveUserWithConversations(getCurrentUser())
            saveFailedMessages(updatedConversation)
        }
    }

    suspend fun login(
        jwtToken: String
    ): Visitor {
        // The same token while logged in is refused. A different token, or a matching one while
        // logged out, proceeds.
        if (getCurrentUser().externalId == jwtToken &&
            isUserLoggedIn()
        ) {
            throw UserAlreadyLoggedInException()
        }
        val appId = localDataSource.getAppId()
        val appName = localDataSource.getAppName()
        // The id of the locally persisted user, null when none is stored, is sent along with the
        // session token of the in-memory user.
        val persistedUserId = localDataSource.getUser()?.id
        return remoteDataSource.login(
            jwtToken,
            appId,
            persistedUserId,
            appName,
            getCurrentUser().sessionToken
        ).also {
            saveUser(it)
            // After login the in-memory push flag is reset to false.
            updatePushEnabled(false)
        }
    }

    @Throws(ConversationNotFoundException::class)
    private suspend fun processConversationReadActivity(activityEvent: ActivityEvent): Conversation2 {
        // The role selects whose read marker moves: BUSINESS updates the business side, and USER
        // updates the given userId. A null role throws IllegalArgumentException before anything is
        // saved.
        val updatedConversation: Conversation2 =
            when (activityEvent.role) {
                AuthorType.BUSINESS -> {
                    inMemoryDataSource.markReadByBusiness(
                        activityEvent.conversationId,
                        activityEvent.lastRead
                    )
                }
                AuthorType.USER -> {
                    inMemoryDataSource.markReadByUser(
                        activityEvent.conversationId,
                        activityEvent.userId,
                        activityEvent.lastRead
                    )
                }
                null -> {
                    throw IllegalArgumentException(
                        "Unable to process conversation read activity the activity role is null"
                    )
                }
            }

        // The current user is saved unfiltered and the updated conversation is stored whole.
        // Neither is reduced to Failed messages the way saveFailedMessages and
        // saveUserWithConversations reduce them.
        localDataSource.saveUser(getCurrentUser())
        localDataSource.saveConversation(
            updatedConversation
        )

        return updatedConversation
    }

    private suspend fun saveConversation(conversation2: Conversation2): Conversation2 {
        // The value returned is the in-memory result; the local writes store reduced copies.
        return inMemoryDataSource.saveConversation(conversation2).also {
            val visitor = getCurrentUser()

            /** saves the user with each conversation's messages filtered by status */
            saveUserWithConversations(visitor)

            saveFailedMessages(conversation2)
        }
    }

    private suspend fun saveFailedMessages(conversation2: Conversation2) {
        // For example, a conversation of five messages with one Failed is written with that one
        // message; with none failing, an empty message list is written. The conversation passed in
        // is left unchanged.
        val updatedMessages =
            conversation2.messages.filter { it.status is MessageStatus.Failed }

        val updatedConversation = conversation2.copy(messages = updatedMessages)
        localDataSource.saveConversation(
            updatedConversation
        )
    }

    private suspend fun saveConversationWithMetadata(
        conversation2: Conversation2,
        metaData: Map<String, Any>?
    ) {
        // Unlike saveConversation, the local write here keeps all messages.
        inMemoryDataSource.saveConversationMetadata(conversation2, metaData)

        /**
         * saves the conversation locally
         */
        localDataSource.saveConversation(
            conversation2
        )
    }

    private suspend fun saveUser(user: Visitor) {
        // Memory gets the full user before the reduced copy is persisted.
        inMemoryDataSource.saveUser(user)

        /** saves the user with each conversation's messages filtered by status */
        saveUserWithConversations(user)
    }

    private suspend fun saveUserWithConversations(user: Visitor) {
        // Each conversation keeps only its Failed messages. A user with two conversations of 3 and
        // 4 messages, one Failed in each, is stored with 1 message per conversation. The user
        // passed in is not modified.
        val filteredConversations = user.conversations.map {
            val updatedMessages = it.messages.filter {
                it.status is MessageStatus.Failed
            }

            it.copy(messages = updatedMessages)
        }

        localDataSource.saveUser(
            user.copy(conversations = filteredConversations)
        )
    }

    @Throws(FileNotFoundException::class)
    private suspend fun sendMessageRestRequest(
        message: ChatUser,
        conversationId: String
    ): ChatUser {
        // Only FileUpload content goes through sendMessageWithContent, with the content passed
        // separately. Every other kind, text included, goes through sendMessageWithoutContent.
        return when (message.content) {
            is MessageContent.FileUpload -> {
                remoteDataSource.sendMessageWithContent(
                    getCurrentUser().authorizationHeader,
                    conversationId,
                    getCurrentUser().id,
                    message.timestamp,
                    message.temporaryId,
                    localDataSource.getAppId(),
                    localDataSource.getAppName(),
                    message.content,
                    message
                )
            }
            else -> {
                remoteDataSource.sendMessageWithoutContent(
                    getCurrentUser().authorizationHeader,
                    conversationId,
                    message.timestamp,
                    message.temporaryId,
                    message,
                    getCurrentUser().id,
                    localDataSource.getAppId(),
                    localDataSource.getAppName()
                )
            }
        }
    }
}
