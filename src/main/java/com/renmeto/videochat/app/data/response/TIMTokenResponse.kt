package com.renmeto.videochat.app.data.response

import serialization.JsonField

/**
 * Both tokens are non-null with no defaults, so both must be supplied.
 */
data class TIMTokenResponse(
    @JsonField("mbx_uid")
    var mbxUid: String,
    @JsonField("tx_token")
    var txToken: String,
) : BaseResponse()
