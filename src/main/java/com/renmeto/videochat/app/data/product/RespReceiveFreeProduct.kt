package com.renmeto.videochat.app.data.product

import oa.c_2

/**
 * gemsTotal defaults to 0 when no value is assigned.
 */
data class RespReceiveFreeProduct(
    @c_2("gems_total") var gemsTotal: Int = 0
)
