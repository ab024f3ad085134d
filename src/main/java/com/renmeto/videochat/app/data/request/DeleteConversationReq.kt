/*
 * Request body naming the target user whose conversation is deleted; targetUid is required and
 * immutable.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class DeleteConversationReq(
    @SerializedName("target_uid")
    val targetUid: Long
) :BaseRequest()
