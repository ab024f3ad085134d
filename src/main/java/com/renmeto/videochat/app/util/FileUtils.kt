package com.renmeto.videochat.app.util

import android.content.Context
import com.renmeto.videochat.app.CCApplication
import java.io.File

/**
 * The app's working folders (under its files and cache directories) and file deletion.
 */
object FileUtils {

    private fun dir(parent: File, name: String): File {
        val folder = File(parent, name)
        if (!folder.exists()) folder.mkdirs()
        return folder
    }

    private fun files(): File = CCApplication.getInstance().filesDir

    /** Deletes the file, or the folder with everything in it; a missing file is no error. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return false
        return file.deleteRecursively()
    }

    @JvmStatic
    fun getCacheDir(context: Context): File = context.cacheDir

    @JvmStatic
    fun getCacheDirectory(context: Context): File = context.cacheDir

    @JvmStatic
    fun getVideoCacheDir(context: Context): File = dir(context.cacheDir, "video")

    @JvmStatic
    fun getDownloadDirectory(context: Context): File = dir(context.cacheDir, "download")

    @JvmStatic
    fun getVideoDir(context: Context): File = dir(context.filesDir, "video")

    @JvmStatic
    fun getSaveDir(context: Context): File = dir(context.filesDir, "save")

    @JvmStatic
    fun getScreenshotDir(context: Context): File = dir(context.cacheDir, "screenshot")

    @JvmStatic
    fun getStorageDir(): String = files().absolutePath

    @JvmStatic
    fun getLogDir(): String = dir(files(), "log").absolutePath

    @JvmStatic
    fun getBundleDir(): File = dir(files(), "bundle")

    @JvmStatic
    fun getResourceDir(): File = dir(files(), "resource")

    @JvmStatic
    fun getModelDirectory(): File = dir(files(), "model")

    /** Creates the working folders ahead of their first use. */
    @JvmStatic
    fun prepareDirectories(context: Context) {
        getVideoCacheDir(context)
        getDownloadDirectory(context)
        getVideoDir(context)
        getSaveDir(context)
        getScreenshotDir(context)
        dir(context.filesDir, "log")
        dir(context.filesDir, "bundle")
        dir(context.filesDir, "resource")
        dir(context.filesDir, "model")
    }
}
