package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * targetUid is private and immutable; set only through the constructor.
 */
class TargetUidReq(
    @JsonField("target_uid")
    private val targetUid: Long
) :BaseRequest()
