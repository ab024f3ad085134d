package com.renmeto.videochat.app.data.response

import serialization.JsonField

/**
 * Property h is read from JSON key "w", and w from key "h".
 */
data class Resolution(
    @JsonField("w")
    val h: Int,
    @JsonField("h")
    val w: Int
)
