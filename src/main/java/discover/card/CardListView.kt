/*
 * Callbacks that a card-discovery screen implements so its presenter can push the avatar, VIP
 * status, cards, and the empty, error and free-trial states.
 */
package discover.card

import com.renmeto.videochat.app.data.user.CardUserInfo

interface CardListView {
    fun showMiniAvatar(miniAvatarUrl: String)
    fun showVipStatus(isVip: Boolean)
    fun showCards(cardList: List<CardUserInfo>)
    fun showNoCards()
    fun showDiscoverHint()
    fun removeBlockedUser(uid: Long)
    fun showLoadError()
    fun reset()
    fun showFreeTrialTip(showUnlockPcFreeTip: Boolean, freeCnt: Int? = 0)
    fun showFreeTrialEnded()
}
