package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the descriptor, independent of this file's package.
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.PostbackDto")
data class PostbackDto(
    val actionId: String
)
