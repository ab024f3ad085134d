package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * 批量添加好友
 */

data class AgreeAddFriendRequest(
    @JsonField("target_uids")
    var ids: MutableList<Long> = mutableListOf()
) : BaseRequest()
