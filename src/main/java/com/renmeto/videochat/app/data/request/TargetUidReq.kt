/*
 * Request body with one required target uid. The field is private, so only serialization reads it.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class TargetUidReq(
    @SerializedName("target_uid")
    private val targetUid: Long
) :BaseRequest()
