/*
 * Gives a message item one of two display sizes.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fixed serial name keeps the encoded enum name stable.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageItemSize")
enum class MessageItemSize { COMPACT, LARGE }
