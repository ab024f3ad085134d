/*
 * Pairs an integer type with a raw JSON config value.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SwitchParams(
    @SerializedName("type")
    var type: Int,
    @SerializedName("conf_val")
    var confVal: JsonElement
) {
    fun isSuccess(): Boolean {
        // Compares JSON text, so the number 1 matches but the string "1", written with quotes,
        // does not.
        return confVal.toString() == "1"
    }
}
