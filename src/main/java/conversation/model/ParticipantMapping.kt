package conversation.model

import lorlavex.rest.model.ParticipantResponse
import time.conversion.epochSecondsToLocalDateTimeOrNull

/**
 * Maps a REST participant response to a [Participant], treating a missing unread count as 0.
 */
internal fun ParticipantResponse.toParticipant(): Participant =
    Participant(
        id = id,
        userId = userId,
        unreadCount = unreadCount ?: 0,
        lastRead = lastRead.epochSecondsToLocalDateTimeOrNull()
    )
