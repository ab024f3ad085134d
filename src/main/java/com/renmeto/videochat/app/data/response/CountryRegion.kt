package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * All four fields are non-null Strings, and none has a default value.
 */
data class CountryRegion(
    @field:c_2("city") val city: String,
    @field:c_2("region") val region: String,
    @field:c_2("nation") val nation: String,
    @field:c_2("nation_code") val nationCode: String
)
