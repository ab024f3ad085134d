/*
 * Client event request body holding an integer event id and an extra field. The extra field
 * carries a nested JSON string rather than an object.
 */
package com.renmeto.videochat.app.data.request

import com.renmeto.videochat.app.util.JsonUtil

import com.google.gson.annotations.SerializedName

class TriggerClientEventRequest : BaseRequest() {
    @SerializedName("event_id")
    var eventId: Int = 0

    @SerializedName("extra")
    var extra: String = ""

    /**
     * Replaces extra with the JSON of an ExtraParam that holds only this order id.
     */
    fun setOrdId(ordId: String) {
        val extraParam = ExtraParam()
        extraParam.orderId = ordId
        extra = JsonUtil.toJson(extraParam)
    }

    inner class ExtraParam {
        @SerializedName("order_id")
        var orderId = ""
    }
}
