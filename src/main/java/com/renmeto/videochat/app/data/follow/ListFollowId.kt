package com.renmeto.videochat.app.data.follow

import oa.c_2

/**
 * 获取关注列表返回数据
 * */
data class ListFollowId(
        @c_2("id")
        var id: Long = 0
)
