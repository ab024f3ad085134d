/*
 * Builds a ConversationList by converting each conversation with the given user id, and copies the
 * pagination hasMore flag.
 */
package lorlavex.rest.model

import conversation.model.ConversationList
import conversation.model.toConversation
import conversation.model.toDomain

internal fun ConversationsResponseDto.toDomain(currentUserId: String): ConversationList = ConversationList(
    conversations.map { it.toConversation(currentUserId).toDomain() },
    conversationsPagination.hasMore
)
