/*
 * Serializable data holder that carries only a campaign id, under a fixed serial name.
 */
package app.caldavel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.campaigntriggerservice.model.jwt.CaldaVelCampaign")
data class CaldaVelCampaign(
    val id: String,
)
