/*
 * Request body for receiving a free product, carrying only a timestamp under the JSON key
 * "timestamp".
 */
package com.renmeto.videochat.app.data.product

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

data class ReqReceiveFreeProduct(
    @SerializedName("timestamp") var timestamp: Long = 0
): BaseRequest()
