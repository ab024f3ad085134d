/*
 * Serializable update request with a client and optional metadata, null by default, whose Any
 * values need a contextual serializer registered.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateConversationRequestDto(
    val client: AppConfigHelper,
    val metadata: Map<String, @Contextual Any>? = null
)
