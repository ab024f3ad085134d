/*
 * Deserialized conversations response: settings, a page of conversations, pagination state, the
 * app user, and app users keyed by string.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsResponseDto(
    val settings: ChatMessagePresenter,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ChatMessageView,
    val appUser: ApiManager,
    val appUsers: Map<String, ApiManager>
)
