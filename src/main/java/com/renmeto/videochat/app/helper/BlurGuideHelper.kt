package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.util.PreferenceStore

/**
 * The match video blur of the current user, and whether the guide on how to turn it off has been
 * shown to them.
 */
object BlurGuideHelper {

    /**
     * The user's blur switch of the video chat settings; until they set it, the remote config
     * decides.
     */
    fun canUseVideoBlur(): Boolean {
        val uid = CurrentUserHelper.getInstance().currentUid
        return PreferenceStore.getDefaultInstance()
            .getUserBooleanWithDefault(uid, "MATCH_VIDEO_BLUR_OPEN_", RemoteConfigHelper.getInstance().isMatchVideoBlur)
    }

    fun setGuideShown(shown: Boolean) {
        val uid = CurrentUserHelper.getInstance().currentUid
        PreferenceStore.getDefaultInstance().putUserBoolean(uid, "BLUR_GUIDE_SHOWN_", shown)
    }

    /**
     * The guide is shown while blur is on and the user has not seen it yet.
     */
    fun shouldShowBlurGuide(): Boolean {
        val uid = CurrentUserHelper.getInstance().currentUid
        return canUseVideoBlur() &&
            !PreferenceStore.getDefaultInstance().getUserBooleanWithDefault(uid, "BLUR_GUIDE_SHOWN_", false)
    }
}
