/*
 * Gson model pairing a gem count with an icon string.
 */
package com.renmeto.videochat.app.data

import com.google.gson.annotations.SerializedName

data class FreeProduct(
    @SerializedName("gems")
    var gem: Int = 0,
    @SerializedName("icon")
    var icon: String = ""
)
