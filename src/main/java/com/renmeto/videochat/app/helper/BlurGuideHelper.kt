package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.util.PreferenceStore

/**
 * The match video blur of the current user (the "MATCH_VIDEO_BLUR_OPEN_" setting of
 * VideoChatSettingActivity, remote isMatchVideoBlur as its default) and whether its guide was shown.
 */
object BlurGuideHelper {

    private const val KEY_BLUR_OPEN = "MATCH_VIDEO_BLUR_OPEN_"
    private const val KEY_GUIDE_SHOWN = "MATCH_BLUR_GUIDE_SHOWN_"

    fun canUseVideoBlur(): Boolean {
        val uid = CurrentUserHelper.getInstance().currentUid
        return PreferenceStore.getDefaultInstance()
                .getUserBooleanWithDefault(uid, KEY_BLUR_OPEN, RemoteConfigHelper.getInstance().isMatchVideoBlur)
    }

    fun setGuideShown(shown: Boolean) {
        PreferenceStore.getDefaultInstance()
                .putUserBoolean(CurrentUserHelper.getInstance().currentUid, KEY_GUIDE_SHOWN, shown)
    }

    /** True once for a user with the blur on: the guide it answers for counts as shown. */
    fun shouldShowBlurGuide(): Boolean {
        val uid = CurrentUserHelper.getInstance().currentUid
        val show = canUseVideoBlur() && !PreferenceStore.getDefaultInstance().getUserBooleanWithDefault(uid, KEY_GUIDE_SHOWN, false)
        if (show) setGuideShown(true)
        return show
    }
}
