/*
 * Serializable holder for a single image aspect ratio string.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DisplaySettingsDto(
    val imageAspectRatio: String
)
