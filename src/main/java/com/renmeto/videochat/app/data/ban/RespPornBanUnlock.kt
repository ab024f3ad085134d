package com.renmeto.videochat.app.data.ban

import oa.c_2

/**
 * Paired with the key gems_total despite its name; stays 0 unless a total is given.
 */
data class RespPornBanUnlock(
    // Total amount of gems
    @c_2("gems_total") var moneyTotal: Int = 0)
