package com.renmeto.videochat.app.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gives a picked picture as a file to upload: a file: uri is that file; any other uri (content:
 * from the picker) is copied into the cache directory under its last path segment. Null when the
 * uri or context is missing or cannot be read.
 */
object UriFileResolver {
    @JvmStatic
    fun getFileFromUri(uri: Uri?, context: Context?): File? {
        if (uri == null || context == null) return null
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "upload"
            val target = File(context.cacheDir, "upload_" + System.currentTimeMillis() + "_" + name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target
        } catch (e: Exception) {
            null
        }
    }
}
