package com.renmeto.videochat.app.data.comm

import com.renmeto.videochat.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * A request about one other user.
 */
data class ReqTargetUidOnly(
        @SerializedName("target_uid")
        var targetUid: Long = 0L
) : BaseRequest()
