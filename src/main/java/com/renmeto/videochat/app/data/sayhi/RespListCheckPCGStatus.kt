/*
 * Gson mapping of one user's entry from the keys id, is_sayhi, is_my_follow, is_follow_me and
 * user_info_lite. Every parameter has a default, so absent keys leave 0, false or null.
 */
package com.renmeto.videochat.app.data.sayhi

import com.renmeto.videochat.app.data.user.User
import com.google.gson.annotations.SerializedName

data class RespListCheckPCGStatus(
    @SerializedName("id")
    var id: Long = 0

    ,@SerializedName("is_sayhi")
    var isSayHi:Boolean = false

    ,@SerializedName("is_my_follow")
    var isMyFollow:Boolean = false

    ,@SerializedName("is_follow_me")
    var isFollowMe:Boolean = false

    ,@SerializedName("user_info_lite")
    var userInfoLite:User? = null
)
