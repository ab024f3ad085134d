package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * age and money are Int and userId is Long here, unlike the String age in AddFriendListResponse.
 */
data class BasicUserResp(
    @field:c_2("age") val age: Int,
    @field:c_2("app_name") val appName: String,
    @field:c_2("first_name") val firstName: String,
    @field:c_2("gender") val gender: String,
    @field:c_2("icon_mini") val iconMini: String,
    @field:c_2("money") val money: Int,
    @field:c_2("nation") val nation: String,
    @field:c_2("nation_code") val nationCode: String,
    @field:c_2("user_id") val userId: Long

)
