/*
 * Gson reply extending BaseResponse, mapping the pc_end_allow flag to offSendEnd.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

class EndVideoChatResp(
    @field:SerializedName("pc_end_allow") val offSendEnd: Boolean
) : BaseResponse()
