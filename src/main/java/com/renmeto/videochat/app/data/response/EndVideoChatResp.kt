package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * A plain class, unlike EndVideoChatResponse, yet it reads the same pc_end_allow tag.
 */
class EndVideoChatResp(
    @field:c_2("pc_end_allow") val offSendEnd: Boolean
) : BaseResponse()
