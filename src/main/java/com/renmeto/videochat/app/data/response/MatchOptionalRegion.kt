/*
 * Gson-mapped region option holding nation, short code, key and integer fee, all nullable and
 * defaulting to empty or zero.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class MatchOptionalRegion(
    @SerializedName("nation")
    var nation: String? = "",
    @SerializedName("short")
    var short: String? = "",
    @SerializedName("key")
    var key: String? = "",
    @SerializedName("fee")
    var fee: Int? = 0,
)
