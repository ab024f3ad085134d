/*
 * Gson-mapped profile entry of icon, value and filed strings, each defaulting to an empty string.
 */
package com.renmeto.videochat.app.data.userprofile

import com.google.gson.annotations.SerializedName

data class ProfileBasic(
    @SerializedName("icon")
    var icon:String = "",
    @SerializedName("value")
    var value:String = "",
    @SerializedName("filed")
    var filed: String = ""
)
