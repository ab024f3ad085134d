package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * Shared by several calls; unassigned ids stay 0.
 */
class CommonReq : BaseRequest() {
    @JsonField("m_id")
    var mId: Long = 0

    @JsonField("target_uid")
    var targetUid: Long = 0

    @JsonField("uid")
    var uid: Long = 0

}
