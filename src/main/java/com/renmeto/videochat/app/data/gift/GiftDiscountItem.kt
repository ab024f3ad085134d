package com.renmeto.videochat.app.data.gift

import oa.c_2

/**
 *
 * 折扣相关数据
 * */
data class GiftDiscountItem (
        //折扣 后金币
        @c_2("discount_price")
        var discountPrice: Int = 0,
        //限购个数
        @c_2("discount_number")
        var discountNumber: Int = 0
)
