/*
 * Gson model of a location: city, region, nation and the nation's code, all as strings.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class CountryRegion(
    @field:SerializedName("city") val city: String,
    @field:SerializedName("region") val region: String,
    @field:SerializedName("nation") val nation: String,
    @field:SerializedName("nation_code") val nationCode: String
)
