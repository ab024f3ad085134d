package com.renmeto.videochat.app.data.request

import com.renmeto.videochat.app.util.JsonUtils

import json.JsonField

class TriggerClientEventRequest : BaseRequest() {
    @JsonField("event_id")
    var eventId: Int = 0

    @JsonField("extra")
    var extra: String = ""

    /**
     * Replaces extra with JSON text holding only order_id, discarding any earlier extra value.
     */
    fun setOrdId(ordId: String) {
        val extraParam = ExtraParam()
        extraParam.orderId = ordId
        extra = JsonUtils.toJson(extraParam)
    }

    inner class ExtraParam {
        @JsonField("order_id")
        var orderId = ""
    }
}
