/*
 * Holds Gson-mapped total and used match counts and formats them for display, clamping a negative
 * remainder to zero and capping both values at "999+".
 */
package com.renmeto.videochat.app.data

import com.google.gson.annotations.SerializedName

class VcpGenderMatchTimes {
    @SerializedName("total_times")
    var totalTimes = 0

    @SerializedName("used_times")
    var usedTimes = 0

    val showRemainTimes: String
        get() {
            // E.g. total 5, used 7 gives "0"; total 1500, used 0 gives "999+".
            val remainTime = (totalTimes - usedTimes).let {
                if (it < 0) 0 else it
            }
            return if (remainTime > 999) {
                "999+"
            } else {
                remainTime.toString()
            }
        }

    val showTotalTimes: String
        get() {
            return if (totalTimes > 999) {
                "999+"
            } else {
                totalTimes.toString()
            }
        }
}
