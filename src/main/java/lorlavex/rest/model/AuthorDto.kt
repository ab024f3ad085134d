/*
 * Holds an author's app user id, role, client details and optional session id for kotlinx
 * serialization.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AuthorDto")
internal data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: AppConfigHelper,
    val sessionId: String? = null
)
