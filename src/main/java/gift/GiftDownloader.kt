/*
 * Prefetches gift animation assets (Lottie JSON, SVGA and MP4) so they are on the device before a
 * gift is shown. preload warms caches on a background thread for every gift's lottie URL.
 * loadForCurrentUser looks up the current user's balance, caches the gifts the user can afford and
 * parks the rest in the shared pendingGifts set. checkLoad is later called with a new balance to
 * cache, and then drop, pending gifts that have become affordable. The MP4 and SVGA paths write
 * the downloaded bytes into files keyed by a hash of the URL, while preload's SVGA path only reads
 * the response through the installed HTTP response cache.
 */
package gift

import android.net.http.HttpResponseCache
import android.text.TextUtils
import callback.UserCallbacks.UserCallback
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.sendGift.view.Mp4Cache
import com.renmeto.videochat.app.mvp.sendGift.view.Mp4Cache.Mp4Downloader
import com.renmeto.videochat.app.util.ThreadExecutor
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@NBSInstrumented
object GiftDownloader {

    @JvmStatic val logger: Logger = LoggerFactory.getLogger("GiftsDownloader")
    private val svgaDownloader = SVGAParser.FileDownloader()
    private val mp4Downloader = Mp4Downloader()
    /**
     * Holds gifts that were too expensive when loadForCurrentUser ran. checkLoad drains it, and
     * membership follows Gift equality.
     */
    val pendingGifts = HashSet<AppConfigInformation.Gift>()

    /**
     * Uses only each gift's lottie URL and ignores mp4; a null or empty URL skips that gift.
     */
    private fun doLoad(giftList: List<AppConfigInformation.Gift>) {
        for (gift in giftList) {
            try {
                val url = gift.lottie ?: continue

                if (TextUtils.isEmpty(url)) continue

                if (url.endsWith("json")) {
                    com.airbnb.lottie.LottieCompositionFactory.fromUrl(CCApplication.getInstance(), url)
                } else if (url.endsWith("svga")) {
                    // With no HTTP response cache installed, return ends the whole loop, so none
                    // of the remaining gifts are processed either.
                    HttpResponseCache.getInstalled() ?: return

                    // A connection that is not an HttpURLConnection skips just this gift.
                    val urlConnection = (NBSInstrumentation.openConnection(URL(url).openConnection()) as? HttpURLConnection) ?: continue
                    // Connect and read timeouts of 20 seconds each.
                    urlConnection.connectTimeout = 20 * 1000
                    urlConnection.readTimeout = 20 * 1000
                    urlConnection.requestMethod = "GET"
                    urlConnection.connect()

                    urlConnection.inputStream.use { stream ->
                        // Read and discard the body so the response gets cached
                        val buffer = ByteArray(4096)
                        // The empty body is intended: the loop only drains the stream until read
                        // returns -1.
                        while (stream.read(buffer, 0, buffer.size) != -1) {
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on one gift is printed, and the loop moves on to the next gift.
                e.printStackTrace()
            }
        }
    }


    /**
     * Requires gift.mp4 to be non-null, because url!! throws otherwise. Both callers reach this
     * only when mp4 is non-empty.
     */
    private fun cacheMp4(gift: AppConfigInformation.Gift) {
        val url = gift.mp4


        // Skips caching when no HTTP response cache is installed, even though the result is
        // written to Mp4Cache's own file.
        if (HttpResponseCache.getInstalled() == null) return

        val md5 = Mp4Cache.md5(url!!)
        val cached = Mp4Cache.hasCache(md5)
        logger.debug("loadMp4 : title: ${gift.title}  cached:$cached")
        if (!cached) {
            val doUrl = URL(url)
            // The success callback receives the response stream; the failure callback only logs.
            mp4Downloader.download(doUrl, {
                logger.debug("doCatch success:  $url")
                val got = toByteArray(it)
                if (got != null) {
                    val file = Mp4Cache.getCacheFile(md5)
                    try {
                        if (!file.exists()) file.createNewFile()
                        FileOutputStream(file).use { out -> out.write(got) }
                        logger.debug("doCatch success:  ${file.absoluteFile}")

                    } catch (e: Exception) {
                        logger.error("create cache file fail.", e)
                        // Deleting on failure keeps a half-written file from remaining under the
                        // cache key.
                        file.delete()
                    }
                } else {
                    logger.debug("doCatch error readAsBytes:  $url")
                }
            }, {
                logger.debug("doCatch error resume:  $url")
            })
        }
    }

    /**
     * Requires gift.lottie to be non-null, because of the !! operator. A URL ending in neither
     * json nor svga is ignored.
     */
    private fun cacheLottie(gift: AppConfigInformation.Gift) {
        val url = gift.lottie!!
        if (url.endsWith("json")) {
            // The task returned by fromUrl is not observed; the call is made only to start the
            // load.
            com.airbnb.lottie.LottieCompositionFactory.fromUrl(CCApplication.getInstance(), url)
        } else if (url.endsWith("svga")) {
            HttpResponseCache.getInstalled() ?: return

            // Both the cache check and the output file use the key that SVGACache builds from the
            // URL.
            val md5 = SVGACache.buildCacheKey(url)
            val cached = SVGACache.isCached(md5)
            logger.debug("other : title: ${gift.title}  cached:$cached")
            if (!cached) {
                val doUrl = URL(url)
                svgaDownloader.resume(doUrl, {
                    logger.debug("doCatch success:  $url")
                    val got = toByteArray(it)
                    if (got != null) {
                        val file = SVGACache.buildSvgaFile(md5)
                        try {
                            if (!file.exists()) file.createNewFile()
                            FileOutputStream(file).use { out -> out.write(got) }
                        } catch (e: Exception) {
                            logger.error("create cache file fail.", e)
                            file.delete()
                        }
                    } else {
                        logger.debug("doCatch error readAsBytes:  $url")
                    }
                }, {
                    logger.debug("doCatch error resume:  $url")
                })
            }
        }
    }

    /**
     * For example, with money 500 and pending gifts priced 300 and 800, the 300 gift is cached and
     * removed while the 800 gift stays pending. Gifts are gathered into doLoad and removed after
     * the loop, because removing from the HashSet while iterating it would throw
     * ConcurrentModificationException.
     */
    @JvmStatic
    fun checkLoad(money: Int) {
        if (pendingGifts.isEmpty()) return
        val doLoad = HashSet<AppConfigInformation.Gift>()
        for (gift in pendingGifts) {
            if (money >= gift.price) {
                logger.debug("checkLoad doLoad add ${gift.title}:${gift.id}")
                doLoad.add(gift)

                // An empty mp4 URL selects the lottie or SVGA path.
                if (TextUtils.isEmpty(gift.mp4)) {
                    cacheLottie(gift)
                } else {
                    cacheMp4(gift)
                }


            } else {
                logger.debug("checkLoad highGifts add ${gift.title}:${gift.id} money:$money price:${gift.price} ")

            }

        }
        pendingGifts.removeAll(doLoad)
    }

    /**
     * Runs doLoad on ThreadExecutor so the network reads stay off the caller's thread. It neither
     * filters by price nor touches pendingGifts.
     */
    @JvmStatic
    fun preload(giftList: List<AppConfigInformation.Gift>) {
        ThreadExecutor.execute {
            doLoad(giftList)
        }
    }

    @JvmStatic
    fun loadForCurrentUser(giftList: List<AppConfigInformation.Gift>) {
        CurrentUserHelper.getInstance().get(object : UserCallback() {
            override fun onUserLoaded(oldUser: OldUser?) {
                // A null user counts as a balance of 0, so only gifts priced 0 or less are cached
                // right away.
                var money = 0
                oldUser?.apply {
                    money = this.money
                }
                for (gift in giftList) {
                    if (money >= gift.price) {
                        logger.debug("newLoad doLoad add ${gift.title}:${gift.id}")
                        if (TextUtils.isEmpty(gift.mp4)) {
                            cacheLottie(gift)
                        } else {
                            cacheMp4(gift)
                        }
                    } else {

                        // This gift waits here until a later checkLoad call passes a large enough
                        // balance.
                        pendingGifts.add(gift)
                        logger.debug("newLoad highGifts add ${gift.title}:${gift.id} money:$money price:${gift.price} ")
                    }
                }
            }
        })
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns 0 or -1. It does not close the
     * input stream.
     */
    fun toByteArray(inputStream: InputStream): ByteArray? {
        ByteArrayOutputStream().use { inputBuffer ->
            val chunkLen = 2048
            val chunk = ByteArray(chunkLen)
            var bytesRead = inputStream.read(chunk, 0, chunkLen)
            while (bytesRead > 0) {
                inputBuffer.write(chunk, 0, bytesRead)
                bytesRead = inputStream.read(chunk, 0, chunkLen)
            }
            return inputBuffer.toByteArray()
        }

    }
}
