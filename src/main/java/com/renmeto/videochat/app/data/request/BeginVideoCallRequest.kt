/*
 * Request body for starting a video call. The target union uid and target uid default to 0, and
 * the room id defaults to null.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class BeginVideoCallRequest(
    @SerializedName("target_union_uid") var targetUnionUid: Long = 0,
    @SerializedName("target_uid") var targetUid: Long = 0,
    @SerializedName("room_id") var roomId: String? = null
) : BaseRequest()
