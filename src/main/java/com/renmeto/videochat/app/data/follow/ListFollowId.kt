package com.renmeto.videochat.app.data.follow

import com.google.gson.annotations.SerializedName

/**
 * 获取关注列表返回数据
 * */
data class ListFollowId(
        @SerializedName("id")
        var id: Long = 0
)
