/*
 * Holds one conversation as an immutable serializable value: its identity, display text, type and
 * status, the participants including the current user, the loaded messages, a flag for earlier
 * pages and free-form metadata.
 */
package conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The annotation fixes the serial name, so renaming the class keeps the encoded name. The
 * LocalDateTime and metadata Any values are contextual, so encoding or decoding fails unless the
 * serializers module supplies serializers for them.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.Conversation")
data class Conversation2 constructor(
    public val id: String,
    public val displayName: String?,
    public val description: String?,
    public val iconUrl: String?,
    public val type: ConversationType,
    public val isDefault: Boolean,
    public val business: List<String>,
    @Contextual
    public val businessLastRead: LocalDateTime?,
    public val lastUpdatedAt: Double?,
    public val myself: Participant2?,
    public val participants: List<Participant2>,
    public val messages: List<ChatUser>,
    public val hasPrevious: Boolean,
    public val status: ConversationStatus,
    public val metadata: Map<String, @Contextual Any>?
)
