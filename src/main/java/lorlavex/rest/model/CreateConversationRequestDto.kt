/*
 * Holds the body of a request that creates a conversation, serialized with kotlinx.serialization;
 * every field after client is optional and defaults to null.
 */
package lorlavex.rest.model

import conversation.model.ConversationType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateConversationRequestDto(
    val type: ConversationType,
    val intent: Intent2,
    val client: AppConfigHelper,
    val signedCampaignData: String? = null,
    val messages: List<UmpConsentHelper>? = null,
    val postback: PostbackDto? = null,
    val metadata: Map<String, @Contextual Any>? = null
)
