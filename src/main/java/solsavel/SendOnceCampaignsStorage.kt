package solsavel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class is to store the send once campaigns ids
 *
 * */
@Serializable
@SerialName("zendesk.android.internal.solsavel.SendOnceCampaignsStorage")
internal data class SendOnceCampaignsStorage(
    val campaignIds: List<String>
)
