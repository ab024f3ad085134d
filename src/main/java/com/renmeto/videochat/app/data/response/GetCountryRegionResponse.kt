package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * The payload sits under "data"; countryRegion is non-null and has no default value.
 */
data class GetCountryRegionResponse(
    @JsonField("data")
    val countryRegion: CountryRegion
):BaseResponse()
