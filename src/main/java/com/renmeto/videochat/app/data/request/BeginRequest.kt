/*
 * Request body pairing a room id with a target user id; both are nullable and have no defaults.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

data class BeginRequest(
    @SerializedName("room_id") var roomId: String?,
    @SerializedName("target_uid") var targetUid: Long?,
) : BaseRequest()
