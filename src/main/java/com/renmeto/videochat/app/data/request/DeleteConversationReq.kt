package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * targetUid is required and cannot change after construction.
 */
class DeleteConversationReq(
    @JsonField("target_uid")
    val targetUid: Long
) :BaseRequest()
