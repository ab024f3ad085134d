package com.renmeto.videochat.app.data.comm

import com.renmeto.videochat.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Asks for one page of a list; pages count from 0.
 */
data class ReqCommListByPage(
        @SerializedName("page")
        var page: Int = 0
) : BaseRequest()
