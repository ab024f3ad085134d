/*
 * Serves both as a Gson model for the user_mode JSON field and as a sticky EventBus event, so
 * later subscribers still receive the last mode posted.
 */
package app.config

import com.google.gson.annotations.SerializedName
import org.greenrobot.eventbus.EventBus

data class UserModeChangeParameter(@field:SerializedName("user_mode") val userMode: Int) {
    companion object {
        @JvmStatic
        fun post(userMode: Int) {
            val event = UserModeChangeParameter(userMode)
            EventBus.getDefault().postSticky(event)
        }
    }
}
