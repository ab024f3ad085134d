/*
 * Holds one image entry: a url, a numeric type that defaults to 1, and a video url.
 */
package com.renmeto.videochat.app.mvp.velrivex

data class ImageInfo(
    val url: String = "",
    val type: Int = 1,
    val videoUrl: String = "",
)
