package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * Ids default to 0 and roomId to null when omitted.
 */
class BeginVideoCallRequest(
    @JsonField("target_union_uid") var targetUnionUid: Long = 0,
    @JsonField("target_uid") var targetUid: Long = 0,
    @JsonField("room_id") var roomId: String? = null
) : BaseRequest()
