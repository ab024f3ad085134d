/*
 * Holds one free-call video record read by Gson, mapping snake_case JSON keys such as call_url and
 * match_key onto camelCase properties.
 */
package com.renmeto.videochat.app.data.freecall

import com.google.gson.annotations.SerializedName

data class FreeCallVideo(
        @SerializedName("call_id")
        var callId: Int = 0,
        @SerializedName("call_url")
        var callUrl: String = "",
        @SerializedName("match_key")
        var matchKey: String = "",
        @SerializedName("call_popup_text1")
        var callPopupText1: String = "",
        @SerializedName("call_popup_text2")
        var callPopupText2: String = ""
)
