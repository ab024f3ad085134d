package mepage

import android.app.Activity
import callback.UserCallbacks
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ActivityNavigator

/**
 * Loads the signed-in user for the "me" tab: fetchUser shows him, refreshState shows his VIP and
 * SVIP state. Answers that arrive after the screen is gone, or while it is stopped, are dropped.
 */
class MePresenter(private val activity: Activity?, private var view: MeView?) {
    private var started = false

    fun onCreate() {
        fetchUser()
    }

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    fun fetchUser() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                if (isViewAlive()) {
                    view?.showUser(user)
                }
            }
        })
    }

    fun refreshState() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                if (user != null && started && isViewAlive()) {
                    view?.setVipState(user.isVip, user.isSVip)
                }
            }
        })
    }

    private fun isViewAlive(): Boolean = view != null && activity != null && !ActivityNavigator.isActivityInvalid(activity)
}
