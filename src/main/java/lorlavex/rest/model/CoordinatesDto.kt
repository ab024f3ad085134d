/*
 * Serializable coordinate pair; longitude is in the field named long.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CoordinatesDto(val lat: Double, val long: Double)
