package conversation.model

import activity.ActivityPayload
import time.conversion.epochSecondsToLocalDateTimeOrNull

/**
 * Business activity takes its read time from [timestamp]; any other role uses the payload's own last read time.
 */
internal fun ActivityPayload.toActivityEvent(conversationId: String, timestamp: Double?): ActivityEvent =
    ActivityEvent(
        conversationId = conversationId,
        activityData = ActivityType.entries.firstOrNull { it.type == this.type },
        userId = this.userId,
        userName = this.data.name,
        userAvatarUrl = this.data.avatarUrl,
        role = AuthorType.entries.firstOrNull { it.value == this.role },
        lastRead = if (AuthorType.BUSINESS.value == this.role) timestamp.epochSecondsToLocalDateTimeOrNull() else this.data.lastRead.epochSecondsToLocalDateTimeOrNull(),
    )
