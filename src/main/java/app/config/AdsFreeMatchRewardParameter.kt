package app.config

import oa.c_2

/**
 * The Kotlin default is 1, but the Int? type still allows null.
 */
data class AdsFreeMatchRewardParameter(
    @field:c_2("send_match_num") val rewardFreeMatchCount: Int? = 1
) {
}
