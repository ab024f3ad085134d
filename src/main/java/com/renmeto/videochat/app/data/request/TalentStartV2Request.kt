package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * Both fields default to null; target_uid is a String here.
 */
class TalentStartV2Request(
    @JsonField("action")
    var action: String? = null,
    @JsonField("target_uid")
    var targetUid: String? = null
) : BaseRequest()
