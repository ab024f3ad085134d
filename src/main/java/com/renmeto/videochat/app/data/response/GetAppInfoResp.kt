/*
 * Holds named SwitchParams entries that Gson reads from the JSON object under control.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class GetAppInfoResp(
    @SerializedName("control")
    var control: HashMap<String, SwitchParams> = HashMap()
) {
    /**
     * Lets callers write info[key]; a key that is not in the map returns null.
     */
    operator fun get(key: String): SwitchParams? {
        return control[key]
    }
}
