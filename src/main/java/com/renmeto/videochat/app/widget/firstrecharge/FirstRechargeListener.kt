package com.renmeto.videochat.app.widget.firstrecharge

/**
 * Callbacks from FirstRechargeHelper, delivered to listeners in registration order.
 */
interface FirstRechargeListener {
    /**
     * 把可见变化通知给外部
     * @param fromOutside 是否是外部调用
     */
    fun onVisibilityChanged(fromOutside: Boolean)

    /**
     * 准备好了
     */
    fun onReady()

    /**
     * 倒计时更新
     */
    fun onTick(millisUntilFinished: Long)

}
