/*
 * Payment request body carrying a method, which defaults to native, and an optional order id.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class PayFiledRequest(
    @SerializedName("method")
    var method: String = "native",
    @SerializedName("order_id")
    var orderId: String? = null,
) : BaseRequest()
