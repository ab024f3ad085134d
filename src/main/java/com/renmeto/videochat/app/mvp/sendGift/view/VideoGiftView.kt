/*
 * Plays MP4 gift animations through an alpha-channel player, downloading each video once and
 * replaying later requests from the disk cache. initPlayer must be called before play, because
 * every player call is a safe call that does nothing while the player is null. attachPlayer puts
 * the player's view into the inflated container. play maps the URL to a cache key. On a miss, the
 * download callback writes the bytes on the worker thread and then posts playback to the main
 * thread.
 */
package com.renmeto.videochat.app.mvp.sendGift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.sendGift.view.Mp4Cache.Mp4Downloader
import com.renmeto.videochat.app.util.ThreadExecutor
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import java.io.InputStream
import java.net.URL
import playercallback.PlayerAction
import playercallback.PlayerMonitor
import playermodel.DataSourceBuilder
import playermodel.PlayerBuilder
import playermodel.RenderMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import gift.GiftDownloader

class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    val logger: Logger = LoggerFactory.getLogger("VideoGiftView")

    private var player: IPlayerController? = null
    private val container: RelativeLayout

    private val mp4Downloader: Mp4Downloader

    init {
        LayoutInflater.from(context).inflate(resourceLayout, this)
        container = findViewById(R.id.container)
        mp4Downloader = Mp4Downloader()
    }

    private fun playCachedFile(cacheKey: String) {
        // Portrait and landscape both point at the same file, given as a name relative to the base
        // directory, e.g. "<md5>.mp4".
        val dataSourceBuilder = DataSourceBuilder()
            .setBaseDir(Mp4Cache.getCacheDir())
            .setPortraitPath(cacheKey, 8)
            .setLandscapePath(cacheKey, 2)
            .setLooping(false)
        startDataSource(dataSourceBuilder)
    }

    private val resourceLayout: Int
        get() = R.layout.alpha_mp4_video_view

    fun initPlayer(context: Context, lifecycleOwner: LifecycleOwner, playerAction: PlayerAction, monitor: PlayerMonitor) {
        val builder = PlayerBuilder(context, lifecycleOwner)
        builder.setRenderMode(RenderMode.GL_TEXTURE_VIEW)
        player = PlayerController.get(builder, GiftPlayerListener(context))
        player?.setPlayerAction(playerAction)
        player?.setMonitor(monitor)
    }

    private fun startDataSource(dataSourceBuilder: DataSourceBuilder) {
        // An invalid builder is only logged; it is still handed to the player.
        if (!dataSourceBuilder.isValid()) {
            Log.e("VideoGiftView", "startDataSource: dataSource is invalid.")
        }
        player?.start(dataSourceBuilder)
    }

    fun attachPlayer() {
        player?.attachAlphaView(container)
    }

    fun detachPlayer() {
        player?.detachAlphaView(container)
    }

    fun play(mp4Url: String) {
        if (TextUtils.isEmpty(mp4Url)) {
            return
        }

        Log.e("VideoGiftView", "play $mp4Url")
        // The same URL always gives the same key, so a second play of it finds the file written by
        // doCatch.
        val cacheKey = Mp4Cache.md5(mp4Url)
        val hasCache = Mp4Cache.hasCache(cacheKey)
        // This matches the name getCacheFile builds, so playCachedFile resolves to that same file
        // under the cache directory.
        val path = cacheKey + ".mp4"
        Log.e("VideoGiftView", "path $path")
        Log.e("VideoGiftView", "cacheDir ${Mp4Cache.getCacheDir()}")

        if (hasCache) {
            playCachedFile(path)
            return
        }

        // A malformed URL throws here on the caller's thread, before any download is queued.
        val url = URL(mp4Url)

        // The returned cancel function is not kept. On failure the error is only logged and
        // nothing plays.
        mp4Downloader.download(
            url,
            complete = { stream ->
                doCatch(mp4Url, cacheKey, path, stream)
            },
            failure = { _ ->
                logger.debug("doCatch error resume:  $mp4Url")
            })
    }

    fun getMp4FileDownloader(): Mp4Downloader = mp4Downloader;

    private fun doCatch(
        mp4Url: String,
        cacheKey: String,
        path: String,
        inputStream: InputStream,
    ) {
        logger.debug("doCatch success:  $mp4Url")
        // This runs on the downloader thread while the in-memory stream is still open. If bytes is
        // null, nothing is written or played.
        val bytes = GiftDownloader.toByteArray(inputStream)
        if (bytes != null) {
            val cacheFile = Mp4Cache.getCacheFile(cacheKey)
            try {
                // An existing file is overwritten in full by the write below.
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile()
                }
                cacheFile.outputStream().use { it.write(bytes) }
                // Playback is posted only after the write has finished, so the player never opens
                // a half-written file.
                ThreadExecutor.runOnMainThread {
                    playCachedFile(path)
                }
                logger.debug("doCatch success:  ${cacheFile.absoluteFile}")
            } catch (e: Exception) {
                logger.error("create cache file fail.", e)
                // A failed write removes the file, so hasCache will not report a partial download
                // on the next play.
                cacheFile.delete()
            }
        } else {
            logger.debug("doCatch error readAsBytes:  $mp4Url")
        }
    }
}
