/*
 * Event that carries whether the lottery entrance should be shown.
 */
package com.renmeto.videochat.app.modules.lottery

data class LotteryConfigChangeEvent(
    val isShowEntrance: Boolean
)
