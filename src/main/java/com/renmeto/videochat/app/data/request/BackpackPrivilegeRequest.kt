package com.renmeto.videochat.app.data.request

import json.JsonField

class BackpackPrivilegeRequest : BaseRequest() {
    /**
     * Stays 0 unless assigned before the request is sent.
     */
    @JsonField("ticket_id")
    var ticketId: Long = 0


}
