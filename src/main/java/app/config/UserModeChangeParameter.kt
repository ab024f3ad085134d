package app.config

import oa.c_2
import org.greenrobot.eventbus.EventBus

/**
 * The same class serves as both the user_mode field holder and the posted event.
 */
data class UserModeChangeParameter(@field:c_2("user_mode") val userMode: Int) {
    companion object {
        @JvmStatic
        fun post(userMode: Int) {
            val event = UserModeChangeParameter(userMode)
            EventBus.getDefault().o(event)
        }
    }
}
