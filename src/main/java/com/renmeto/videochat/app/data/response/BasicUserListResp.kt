package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * 获取用户基础列表回复resp
 */
data class BasicUserListResp(
    @field:SerializedName("list") val list: List<BasicUserResp>
)
