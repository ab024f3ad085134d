/*
 * Gson model of one user's basic profile, mapping snake_case JSON keys onto camelCase properties.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a non-null property
 * null.
 */
data class BasicUserResp(
    @field:SerializedName("age") val age: Int,
    @field:SerializedName("app_name") val appName: String,
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("gender") val gender: String,
    @field:SerializedName("icon_mini") val iconMini: String,
    @field:SerializedName("money") val money: Int,
    @field:SerializedName("nation") val nation: String,
    @field:SerializedName("nation_code") val nationCode: String,
    @field:SerializedName("user_id") val userId: Long

)
