package com.renmeto.videochat.app.data.userprofile

import json.JsonField

data class ProfileBasic(
    @JsonField("icon")
    var icon:String = "",
    @JsonField("value")
    var value:String = "",
    @JsonField("filed")
    var filed: String = ""
)
