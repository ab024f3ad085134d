/*
 * Wraps one integer money amount, with no serialized-name override.
 */
package com.renmeto.videochat.app.data.response

data class PayToMatchUnban(
    val money: Int
)
