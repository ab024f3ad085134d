package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * No defaults: callers must pass both values, possibly null.
 */
data class BeginRequest(
    @JsonField("room_id") var roomId: String?,
    @JsonField("target_uid") var targetUid: Long?,
) : BaseRequest()
