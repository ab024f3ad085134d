/*
 * Serializable data holder for one author's display name, stored under a fixed serial name.
 */
package app.caldavel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.campaigntriggerservice.model.jwt.CaldaVelAuthor")
internal data class CaldaVelAuthor(
    val displayName: String,
)
