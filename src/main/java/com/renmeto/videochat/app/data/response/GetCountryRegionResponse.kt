/*
 * Gson response on BaseResponse that carries one CountryRegion, read from the data key.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class GetCountryRegionResponse(
    @SerializedName("data")
    val countryRegion: CountryRegion
):BaseResponse()
