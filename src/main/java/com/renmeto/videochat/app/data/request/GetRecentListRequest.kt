package com.renmeto.videochat.app.data.request

import json.JsonField

class GetRecentListRequest  : BaseRequest() {
    /**
     * Sent under the JSON key cursor despite the property name.
     */
    @JsonField("cursor")
    var pageToken:String? = null
}
