package com.renmeto.videochat.app.data.sayhi

import com.renmeto.videochat.app.data.user.User
import json.JsonField

/**
 * Flags start false and userInfoLite starts null unless parsing sets them.
 */
data class RespListCheckPCGStatus(
    @JsonField("id")
    var id: Long = 0

    ,@JsonField("is_sayhi")
    var isSayHi:Boolean = false

    ,@JsonField("is_my_follow")
    var isMyFollow:Boolean = false

    ,@JsonField("is_follow_me")
    var isFollowMe:Boolean = false

    ,@JsonField("user_info_lite")
    var userInfoLite:User? = null
)
