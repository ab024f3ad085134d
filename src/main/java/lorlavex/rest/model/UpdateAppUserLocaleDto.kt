/*
 * Serializable body holding a single locale string under the key locale.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAppUserLocaleDto(val locale: String)
