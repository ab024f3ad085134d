package com.renmeto.videochat.app.data.sayhi

import com.renmeto.videochat.app.data.request.BaseRequest
import json.JsonField

data class ReqListCheckPCGStatus(

    @JsonField("target_uids")
    var targetUids: List<Long> = ArrayList()

    , @JsonField("fields")
    var fields: List<String> = ArrayList()
) : BaseRequest() {
}
