/*
 * Request body that sends the target user id as a String under target_uid, defaulting to empty.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

data class UserVisitDataRequest(
    @SerializedName("target_uid")
    var targetId: String = ""
) : BaseRequest()
