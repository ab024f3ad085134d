package follow

import com.renmeto.videochat.app.data.OldUser

/**
 * The follow screen's header as its presenter fills it: the signed-in user and the counts shown
 * on the two tabs (who follows me, whom I follow).
 */
interface FollowView {
    fun showUserInfo(currentUser: OldUser)

    fun updateTabTitles(followersCount: Int, favoritesCount: Int)
}
