package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * target_uid is a String here; empty by default.
 */
data class UserVisitDataRequest(
    @JsonField("target_uid")
    var targetId: String = ""
) : BaseRequest()
