/*
 * Holds a participant's ids, unread count and nullable last-read time as a serializable value.
 */
package conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializing lastRead needs a contextual LocalDateTime serializer in the serializers module.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.Participant")
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @Contextual
    val lastRead: LocalDateTime?,
)
