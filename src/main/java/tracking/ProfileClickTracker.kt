package tracking

import app.analytics.EventTracker
import com.renmeto.videochat.app.data.user.UserInfo

/**
 * Logs a tap on a card's chat button in the recommend (waterfall) lists.
 */
object ProfileClickTracker {

    @JvmStatic
    fun trackClick(item: UserInfo, isNewTab: Boolean) {
        EventTracker.logEventWithTwoParams(
            "PROFILE_LIST_CLICK",
            "pcg_uid", item.id.toString(),
            "tab", if (isNewTab) "new" else "popular"
        )
    }
}
