/*
 * Serializable name and label pair, identified in serialization by the fixed serial name below.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendFieldSelectDto")
internal data class SendFieldSelectDto(
    val name: String,
    val label: String
)
