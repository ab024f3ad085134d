package com.renmeto.videochat.app.data.gift

import com.google.gson.annotations.SerializedName

/**
 *
 * 折扣相关数据
 * */
data class GiftDiscountItem (
        //折扣 后金币
        @SerializedName("discount_price")
        var discountPrice: Int = 0,
        //限购个数
        @SerializedName("discount_number")
        var discountNumber: Int = 0
)
