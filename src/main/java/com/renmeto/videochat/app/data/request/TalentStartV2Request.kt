/*
 * Request body pairing an action string with a String target uid; both default to null.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class TalentStartV2Request(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("target_uid")
    var targetUid: String? = null
) : BaseRequest()
