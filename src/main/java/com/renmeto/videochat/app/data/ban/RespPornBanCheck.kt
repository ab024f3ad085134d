package com.renmeto.videochat.app.data.ban

import oa.c_2

/**
 * Ban info defaults to null, so readers must handle its absence.
 */
data class RespPornBanCheck(
    @c_2("porn_ban_info") var pornBanInfo: PornBanInfo? = null)
