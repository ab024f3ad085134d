/*
 * Keeps downloaded MP4 files on disk, each named by the MD5 of its URL, and fetches them over HTTP
 * on a background thread. init must run with a Context before caching is useful. Until then the
 * directory stays "/" and getCacheDir creates nothing. Callers derive the key with md5 and check
 * hasCache before downloading. Mp4Downloader reads the whole response into memory, then passes it
 * to the caller's complete callback as an in-memory stream on its worker thread.
 */
package com.renmeto.videochat.app.mvp.sendGift.view

import android.content.Context
import android.net.http.HttpResponseCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Mp4Cache {
    private val logger: Logger = LoggerFactory.getLogger("Mp4Cache")

    /**
     * The value "/" means no directory has been chosen yet; hasCustomCacheDir and getCacheDir test
     * for exactly this value.
     */
    private var cacheDir: String = "/"

    @Throws(NoSuchAlgorithmException::class)
    fun md5(str: String): String {
        // The result is 32 lowercase hex characters, two per digest byte. %02x pads so byte 0x0a
        // becomes "0a", and a negative byte such as -1 prints as "ff".
        val digest = MessageDigest.getInstance("MD5")
        digest.update(str.toByteArray(Charset.forName("UTF-8")))
        val messageDigest = digest.digest()
        var result = ""
        for (b in messageDigest) {
            result += "%02x".format(b);
        }
        return result
    }

    fun getCacheFile(cacheKey: String): File {
        // After init the directory string ends in "/", so plain concatenation gives e.g. "<app
        // cache>/mp4/<key>.mp4".
        return File(getCacheDir() + cacheKey + ".mp4") //先以 mp4 后缀存储
    }

    fun getCacheDir(): String {
        // The directory is recreated on any call if it was deleted, but nothing is created while
        // it is still "/".
        if ("/" != cacheDir) {
            val dir = File(cacheDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return cacheDir;
    }

    fun hasCache(cacheKey: String): Boolean {
        return getCacheFile(cacheKey).exists()
    }

    fun hasCustomCacheDir(): Boolean {
        return "/" != getCacheDir()
    }

    fun init(context: Context?) {
        // After the first non-null context sets the directory, later calls change nothing.
        if (!hasCustomCacheDir() && context != null) {
            cacheDir = context.cacheDir.absolutePath + "/mp4/"
            logger.info("Mp4Cache onCreate cacheDir=${getCacheDir()}")
            val dir = File(getCacheDir())
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    }

    open class Mp4Downloader {

        private val logger = LoggerFactory.getLogger("Mp4Cache")

        private val threadCounter = AtomicInteger(0)
        /**
         * There is one worker thread, so downloads run one at a time in the order they were
         * submitted.
         */
        private var executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            createThread(
                runnable
            )
        }
        private var canceled = false

        private fun createThread(runnable: Runnable): Thread {
            return Thread(
                runnable, "mp4-Thread-" + threadCounter.getAndIncrement()
            )
        }

        open fun download(
            url: URL,
            complete: (InputStream) -> Unit,
            failure: (Exception) -> Unit,
        ): () -> Unit {
            // Each download gets its own flag. The returned cancel lambda and the poll passed to
            // fetch both capture it, so cancelling one call leaves other queued downloads
            // untouched.
            var canceled = false
            executor.execute { fetch(url, failure, { canceled }, complete) }
            return { canceled = true }
        }

        private fun fetch(
            url: URL,
            failure: (Exception) -> Unit,
            cancelled: () -> Boolean,
            complete: (InputStream) -> Unit,
        ) {
            try {
                logger.info("================ mp4 file download start ================")
                // This only logs; the download goes ahead whether or not a response cache is
                // installed.
                if (HttpResponseCache.getInstalled() == null && !canceled) {
                    logger.error("Mp4Cache can not handle cache before install HttpResponseCache")
                    logger.error("在配置 HttpResponseCache 前无法缓存")
                }
                // A connection that is not HTTP ends the task with neither callback invoked.
                val connection = url.openConnection() as? HttpURLConnection ?: return
                connection.connectTimeout = 20000
                connection.readTimeout = 20000
                connection.requestMethod = "GET"
                connection.connect()
                // The whole body is buffered in memory before complete is called. A cancel is
                // noticed before each 4 KiB read, not while a read is blocked.
                connection.inputStream.use { input ->
                    ByteArrayOutputStream().use { baos ->
                        val reader = ByteArray(1024 * 4)
                        while (true) {
                            if (cancelled()) {
                                logger.warn("================ mp4 file download canceled ================")
                                break
                            }
                            val len = input.read(reader, 0, 1024 * 4)
                            if (len != -1) {
                                baos.write(reader, 0, len)
                            } else {
                                break
                            }
                        }
                        // A cancel that lands after the last read still suppresses complete;
                        // neither callback fires when a download is cancelled.
                        if (cancelled()) {
                            logger.warn("================ mp4 file download canceled ================")
                            return
                        }
                        val byteInputStream = ByteArrayInputStream(baos.toByteArray())
                        // complete runs on the worker thread and the stream is closed as soon as
                        // it returns, so the callback must read it synchronously.
                        byteInputStream.use { stream ->
                            logger.info("================ mp4 file download complete ================")
                            complete(stream)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("================ mp4 file download fail ================")
                logger.error("error: ${e.message}")
                e.printStackTrace()
                // Any exception, including one thrown inside complete, reaches failure on the
                // worker thread.
                failure(e)
            }
        }
    }
}
