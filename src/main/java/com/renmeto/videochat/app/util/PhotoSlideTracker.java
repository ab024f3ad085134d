/*
 * Reports a PHOTO_SLIDE event, with the uid turned into a string and the source, to both the
 * AppConfigHelper event logger and DwhTracker under the same parameter names.
 */
package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.helper.DwhTracker;

public class PhotoSlideTracker {
    /**
     * 记录图片滑动事件
     */
    public static void logPhotoSlideEvent(long pcgUid, String from) {
        String pcgUidStr = String.valueOf(pcgUid);
        AppConfigHelper.getInstance().logEventWithTwoParams("PHOTO_SLIDE", "pcg_uid", pcgUidStr, "from", from);
        DwhTracker.getInstance().trackEventWith2Params("PHOTO_SLIDE", "pcg_uid", pcgUidStr, "from", from);
    }
}
