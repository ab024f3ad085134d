/*
 * Request body to unlock a conversation with a target user; targetId defaults to 0 and unlockType
 * to 1.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

data class UnlockTalentConvReq(
    @SerializedName("target_uid")
    var targetId: Long = 0,
    @SerializedName("unlock_type")
    var unlockType : Int = 1
) : BaseRequest()
