/*
 * Holds one conversation activity event; activityData and role stay null when the payload's type
 * or role string matches no known entry.
 */
package conversation.model

import java.time.LocalDateTime

data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityType?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: AuthorType?,
    val lastRead: LocalDateTime?
)
