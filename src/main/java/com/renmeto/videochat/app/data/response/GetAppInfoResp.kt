package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * Holds the "control" map; it starts empty, so a missing key reads as absent rather than failing.
 */
data class GetAppInfoResp(
    @JsonField("control")
    var control: HashMap<String, SwitchParams> = HashMap()
) {
    /**
     * Allows resp["key"] lookups and returns null when the key is not in control.
     */
    operator fun get(key: String): SwitchParams? {
        return control[key]
    }
}
