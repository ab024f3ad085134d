package com.renmeto.videochat.app.data.gift

/**
 * 用户购买的礼物情况
 *
 * @param giftBought <礼物Id，数量>
 * @param giftDiscount <礼物Id，折扣信息>
 * */
data class GiftDiscountBought (
        var giftBought:MutableMap<Int,Int> = mutableMapOf(), //<礼物Id，数量>
        var giftDiscount:MutableMap<Int, GiftDiscountItem> = mutableMapOf()
)
