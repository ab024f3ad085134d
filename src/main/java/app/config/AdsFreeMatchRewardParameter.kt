/*
 * Gson maps the send_match_num JSON field into rewardFreeMatchCount; Kotlin callers get 1 by
 * default.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AdsFreeMatchRewardParameter(
    @field:SerializedName("send_match_num") val rewardFreeMatchCount: Int? = 1
) {
}
