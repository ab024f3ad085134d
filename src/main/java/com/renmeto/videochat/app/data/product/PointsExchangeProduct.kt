package com.renmeto.videochat.app.data.product

import com.google.gson.annotations.SerializedName

/**
 * A product that can be bought with points. status 0 means it can be exchanged now.
 */
class PointsExchangeProduct {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("num")
    var num: Int = 0

    @SerializedName("points")
    var points: Int = 0

    @SerializedName("dollar")
    var dollar: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("img")
    var img: String? = null

    @SerializedName("subscript")
    var subscript: String? = null

    @SerializedName("status")
    var status: Int = 0
}
