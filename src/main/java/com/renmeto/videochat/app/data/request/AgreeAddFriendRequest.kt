package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

/**
 * 批量添加好友
 */

data class AgreeAddFriendRequest(
    @SerializedName("target_uids")
    var ids: MutableList<Long> = mutableListOf()
) : BaseRequest()
