/*
 * Screen contract that ProfilePresenter drives. One profile response arrives as showUser,
 * showMedia and showProfile in that order, followed by conversation lookups, block notices and
 * gift or store outcomes.
 */
package profile

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.follow.FollowCountBean
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.data.userprofile.GetUserBean
import com.renmeto.videochat.app.mvp.common.ValueListener
import com.renmeto.videochat.app.mvp.store.StoreTip

interface ProfileView : ValueListener<Any> {

    fun showUser(user: User)

    /**
     * Video entries already carry their read flag when this is called.
     */
    fun showMedia(
        followCount: FollowCountBean,
        picList: List<UserPictureCurt>,
        videoList: List<CommUrlBean>
    )

    fun showProfile(userBean: GetUserBean)

    fun onLoaded()

    fun showChatUser(user: User)

    fun onBlockUser(targetUid: Long)

    /**
     * The presenter passes false for the second argument when it opens an existing conversation.
     */
    fun showConversation(
        wrapper: CombinedConversationWrapper,
        userAlreadyHasCommunication: Boolean
    )

    /**
     * Called once per presenter lookup, whether the lookup found a conversation, found none or
     * failed.
     */
    fun onConversationChecked(hasConversation: Boolean)

    fun showGift(gift: AppConfigInformation.Gift?, withMessage: Boolean)

    fun showGiftSent(tip: StoreTip?, channel: AppConstants.StoreChannel?)

    /**
     * The presenter reads this while building its gift helper.
     */
    fun getGiftSource(): AppConstants.StoreChannel

}
