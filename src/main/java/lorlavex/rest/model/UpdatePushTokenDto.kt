/*
 * Serializable body carrying a push notification token and an integration ID, both nullable.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdatePushTokenDto(
    val pushNotificationToken: String?,
    val integrationId: String?
)
