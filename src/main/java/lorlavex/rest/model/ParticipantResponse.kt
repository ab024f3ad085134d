package lorlavex.rest.model

import kotlinx.serialization.Serializable

/**
 * A conversation participant as the REST api sends it; lastRead is in epoch seconds.
 */
@Serializable
internal data class ParticipantResponse(
    val id: String,
    val userId: String,
    val unreadCount: Int?,
    val lastRead: Double?
)
