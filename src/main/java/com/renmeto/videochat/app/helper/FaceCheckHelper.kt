package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.util.PreferenceStore

/**
 * Whether a match video starts blurred and waits for the face check: the user's switch in the
 * video chat settings (MATCH_VIDEO_BLUR_OPEN_), else the remote match_video_blur flag.
 */
object FaceCheckHelper {

    fun isEnabled(): Boolean {
        val uid = CurrentUserHelper.getInstance().currentUid
        val remoteConfig = RemoteConfigHelper.getInstance().isMatchVideoBlur
        return PreferenceStore.getDefaultInstance()
            .getUserBooleanWithDefault(uid, "MATCH_VIDEO_BLUR_OPEN_", remoteConfig)
    }
}
