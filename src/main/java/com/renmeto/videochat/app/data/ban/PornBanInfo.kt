package com.renmeto.videochat.app.data.ban

import com.google.gson.annotations.SerializedName

data class PornBanInfo(
    // Timestamp of banned expired
    @SerializedName("ban_expired") var banExpired: Long = 0,
    // Timestamp of banned started
    @SerializedName("ban_start_time") var banStartTime: Long = 0,
    // The type of ban: 1 warning, 2 pay unlock, 3 prohibit pay unlock, otherwise permanent ban
    @SerializedName("unseal_type") var banType: Int = 0,
    @SerializedName("gems") var gems: Int = 60,
    @SerializedName("route_id") var routeId: String = "",
    @SerializedName("ban_have_notice") var banHaveNotice: String = "",
    @SerializedName("ban_group") var banGroup: String = "",
    @SerializedName("ban_content_type") var banContextType: String = "",
    /**
     * 0:全性别
     * 1:男
     * 2:女
     */
    @SerializedName("gender_option") var genderOption: Int,
    @SerializedName("ban_im_type") var banImType: Int,

    // 0: no appeal, 1: under appeal, 3: appeal rejected
    var appealStatus:Int = 0
) {
    /**
     * Any appeal status other than 0, 1 or 3 makes all three checks false.
     */
    fun noAppeal(): Boolean = appealStatus == 0

    fun rejectedAppeal(): Boolean = appealStatus == 3

    fun underAppeal(): Boolean = appealStatus == 1

    /**
     * Any gender option other than 0, 1 or 2 yields the literal text "null", not a null reference.
     */
    val genderOptionString: String
        get() = when(genderOption) {
            0 -> "Guys & Girls"
            1 -> "Guys"
            2 -> "Girls"
            else -> "null"
        }

    /**
     * Any ban type outside 1 to 3, including the default 0, reads as permanent_ban.
     */
    val typeString: String
        get() =  when(banType) {
            1 -> "warning"
            2 -> "pay_unlock"
            3 -> "prohibit_pay_unlock"
            else -> "permanent_ban"
        }

}
