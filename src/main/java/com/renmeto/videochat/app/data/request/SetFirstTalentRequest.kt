/*
 * Request body that sends the target user id as a String under target_uid, unlike the Long ids
 * used elsewhere.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

data class SetFirstTalentRequest(
    @SerializedName("target_uid")
    var targetId: String = ""
) : BaseRequest()
