package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * method defaults to native; orderId stays null unless supplied.
 */
class PayFiledRequest(
    @JsonField("method")
    var method: String = "native",
    @JsonField("order_id")
    var orderId: String? = null,
) : BaseRequest()
