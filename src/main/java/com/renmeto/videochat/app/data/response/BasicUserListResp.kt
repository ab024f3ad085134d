package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * 获取用户基础列表回复resp
 */
data class BasicUserListResp(
    @field:c_2("list") val list: List<BasicUserResp>
)
