/*
 * Conversation intents, each serialized by its @SerialName value instead of its constant name.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Intent2 {

    @SerialName("conversation:start")
    CONVERSATION_START,

    @SerialName("solsaVel")
    PROACTIVE
}
