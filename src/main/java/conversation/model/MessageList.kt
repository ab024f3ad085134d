/*
 * Serializable page of messages with flags for earlier and later pages.
 */
package conversation.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageList(
    val messages: List<ChatUser>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?,
)
