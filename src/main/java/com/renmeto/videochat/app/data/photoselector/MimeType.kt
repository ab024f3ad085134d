package com.renmeto.videochat.app.data.photoselector

/**
 * Image types a picked media item can have; toString gives the MIME type.
 */
enum class MimeType(private val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png");

    override fun toString(): String = mimeTypeName
}
