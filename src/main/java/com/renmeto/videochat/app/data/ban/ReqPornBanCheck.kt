package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.request.BaseRequest

import oa.c_2

/**
 * The screenshot list is taken as given; an empty list is not rejected here.
 */
data class ReqPornBanCheck(
    @c_2("screenshot") var screenshot: List<String>) : BaseRequest()
