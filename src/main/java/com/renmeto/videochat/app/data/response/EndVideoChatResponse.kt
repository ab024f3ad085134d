package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * 结束视频时收到服务器的回复，决定是否要发送消息
 */
data class EndVideoChatResponse(
    @field:SerializedName("pc_end_allow") var needSendMsg: Boolean
) : BaseResponse()
