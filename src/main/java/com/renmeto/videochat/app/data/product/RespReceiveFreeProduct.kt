/*
 * Response carrying the user's gem total from the JSON key "gems_total", defaulting to zero.
 */
package com.renmeto.videochat.app.data.product

import com.google.gson.annotations.SerializedName

data class RespReceiveFreeProduct(
    @SerializedName("gems_total") var gemsTotal: Int = 0
)
