// Stand-in for SVGAPlayer's file cache (com.opensource.svgaplayer, JitPack-only): animations kept as files named by
// the MD5 of their url.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SVGACache {
    enum class Type {
        CACHE,
        FILE
    }

    private var cacheDir: File? = null

    fun onCreate(context: Context, type: Type) {
        cacheDir = File(context.cacheDir, "svga").apply { mkdirs() }
    }

    fun buildCacheKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    fun isCached(cacheKey: String): Boolean = buildSvgaFile(cacheKey).exists()

    fun buildSvgaFile(cacheKey: String): File {
        val dir = cacheDir ?: throw IllegalStateException("SVGACache.onCreate was not called")
        return File(dir, "$cacheKey.svga")
    }
}
