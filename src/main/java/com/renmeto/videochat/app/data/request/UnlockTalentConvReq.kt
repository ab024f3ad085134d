package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * unlockType defaults to 1; targetId defaults to 0 until assigned.
 */
data class UnlockTalentConvReq(
    @JsonField("target_uid")
    var targetId: Long = 0,
    @JsonField("unlock_type")
    var unlockType : Int = 1
) : BaseRequest()
