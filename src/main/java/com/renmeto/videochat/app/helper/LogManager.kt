package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.util.AnalyticsTracker2

/**
 * Records match events that the match screens report outside the regular trackers.
 */
object LogManager {

    /**
     * A match blur was removed: [byUser] is true when the user pressed the button, false when the
     * countdown ran out.
     */
    @JvmStatic
    fun recordBlurRemove(byUser: Boolean) {
        AnalyticsTracker2.create("MATCH_BLUR_REMOVE").addParam("by_user", byUser.toString()).report()
    }
}
