package com.renmeto.videochat.app.data.product

import com.renmeto.videochat.app.data.request.BaseRequest

import oa.c_2

/**
 * timestamp stays 0 unless the caller sets it before sending.
 */
data class ReqReceiveFreeProduct(
    @c_2("timestamp") var timestamp: Long = 0
): BaseRequest()
