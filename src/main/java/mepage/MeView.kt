package mepage

import com.renmeto.videochat.app.data.OldUser

/**
 * The "me" tab as its presenter sees it: the signed-in user and his VIP/SVIP badges.
 */
interface MeView {
    fun showUser(user: OldUser?)

    fun setVipState(isVip: Boolean, isSVip: Boolean)
}
