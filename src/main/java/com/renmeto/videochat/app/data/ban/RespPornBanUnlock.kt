package com.renmeto.videochat.app.data.ban

import com.google.gson.annotations.SerializedName

/**
 * Paired with the key gems_total despite its name; stays 0 unless a total is given.
 */
data class RespPornBanUnlock(
    // Total amount of gems
    @SerializedName("gems_total") var moneyTotal: Int = 0)
