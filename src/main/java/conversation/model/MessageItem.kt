/*
 * Defines a serializable message item that pairs a title and actions with a display size, optional
 * media and metadata.
 */
package conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageItem")
data class MessageItem(
    val title: String,
    val description: String?,
    val actions: List<ContentItem>,
    val size: MessageItemSize,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
