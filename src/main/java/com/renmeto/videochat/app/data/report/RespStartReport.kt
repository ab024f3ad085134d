package com.renmeto.videochat.app.data.report

import oa.c_2

/**
 * status defaults to true, unlike the zero or empty defaults in the other classes.
 */
data class RespStartReport(
    @c_2("status")
    var status: Boolean = true
)
