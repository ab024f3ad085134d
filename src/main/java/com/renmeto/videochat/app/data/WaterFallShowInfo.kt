/*
 * Holds a control price, the real payment amount and a display flag.
 */
package com.renmeto.videochat.app.data

data class WaterFallShowInfo(
    var controlPrice: Int, //优惠的控制价格
    var userPayAmount: Float, //用户需要支付的真实金额
    var showStatus: Boolean, //展示状态
)
