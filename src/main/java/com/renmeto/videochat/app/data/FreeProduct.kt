package com.renmeto.videochat.app.data

import json.JsonField

/**
 * The wire key "gems" maps to gem. Both fields start at 0 or "".
 */
data class FreeProduct(
    @JsonField("gems")
    var gem: Int = 0,
    @JsonField("icon")
    var icon: String = ""
)
