package com.renmeto.videochat.app.data.response

import json.AccountInfoItem
import serialization.JsonField

data class SwitchParams(
    @JsonField("type")
    var type: Int,
    @JsonField("conf_val")
    var confVal: AccountInfoItem
) {
    /**
     * True only when confVal's string form is exactly "1".
     */
    fun isSuccess(): Boolean {
        return confVal.toString() == "1"
    }
}
