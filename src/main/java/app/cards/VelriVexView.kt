/*
 * Callbacks the presenter uses to update the card screen: the fetched user list, store redirects
 * with their tip and channel, gift-send results and blocked user ids, on top of the ValueListener
 * contract.
 */
package app.cards

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.mvp.common.ValueListener
import com.renmeto.videochat.app.mvp.store.StoreTip

interface VelriVexView : ValueListener<Any> {
    /**
     * 显示卡片列表
     */
    fun showStaggeredCards(weUserList: List<User>)

    /**
     * 跳转礼物购买
     */
    fun onGiftDispatched(storeTip: StoreTip, log: AppConstants.StoreChannel)

    /**
     * 发送礼物后回调
     */
    fun onGiftSent(gift: AppConfigInformation.Gift, isSuccessBack: Boolean)

    /**
     * 拉黑用户回调
     */
    fun onUserBlocked(uid: Long)
}
