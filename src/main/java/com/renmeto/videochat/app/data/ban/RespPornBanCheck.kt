/*
 * Response that wraps the PornBanInfo from a ban check, which stays null when "porn_ban_info" is
 * absent.
 */
package com.renmeto.videochat.app.data.ban

import com.google.gson.annotations.SerializedName

data class RespPornBanCheck(
    @SerializedName("porn_ban_info") var pornBanInfo: PornBanInfo? = null)
