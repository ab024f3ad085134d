package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * target_uid is a String here, not a Long.
 */
data class SetFirstTalentRequest(
    @JsonField("target_uid")
    var targetId: String = ""
) : BaseRequest()
