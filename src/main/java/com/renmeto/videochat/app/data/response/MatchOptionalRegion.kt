package com.renmeto.videochat.app.data.response

import serialization.JsonField

/**
 * Defaults apply only when a key is absent; every field stays nullable.
 */
data class MatchOptionalRegion(
    @JsonField("nation")
    var nation: String? = "",
    @JsonField("short")
    var short: String? = "",
    @JsonField("key")
    var key: String? = "",
    @JsonField("fee")
    var fee: Int? = 0,
)
