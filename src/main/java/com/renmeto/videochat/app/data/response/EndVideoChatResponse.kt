package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * 结束视频时收到服务器的回复，决定是否要发送消息
 */
data class EndVideoChatResponse(
    @field:c_2("pc_end_allow") var needSendMsg: Boolean
) : BaseResponse()
