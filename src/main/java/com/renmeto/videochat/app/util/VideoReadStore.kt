package com.renmeto.videochat.app.util

/**
 * Which profile videos the current user has watched, kept in preferences by video url.
 */
private const val VIDEO_READ_KEY = "video_read_"

fun isVideoRead(url: String): Boolean =
    PreferenceStore.getInstance().getBooleanForCurrentUser(VIDEO_READ_KEY + url)

fun String.markVideoRead() {
    PreferenceStore.getInstance().putBooleanForCurrentUser(VIDEO_READ_KEY + this, true)
}
