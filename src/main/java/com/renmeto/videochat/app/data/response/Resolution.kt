/*
 * Integer size pair where JSON key w fills property h and key h fills w.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class Resolution(
    @SerializedName("w")
    val h: Int,
    @SerializedName("h")
    val w: Int
)
