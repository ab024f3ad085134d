/*
 * A card view that downloads a video from a URL and plays it muted once the file is ready. setCard
 * stores the listener, clears the released mark, sets the name text by network type and starts the
 * download. When the download succeeds, the card switches to the UI thread, configures the player
 * and reports ready. A timeout or failure only reports that loading finished. Player state and
 * focus changes are forwarded to the listener. playbackPaused lives in the companion, so it is
 * shared by every card: pauseVideo on one card stops any card from being started by initPlayer
 * until resumeVideo or release clears it.
 */
package com.renmeto.videochat.app.mvp.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadListener2
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.util.NetworkUtil
import com.renmeto.videochat.databinding.ViewCardRemetoBinding
import org.jetbrains.anko.runOnUiThread
import org.slf4j.LoggerFactory
import kotlin.math.min

class CardRemetoView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_card_remeto, this, false))
        // The layout inflated on the line above is the only child at this point, so index 0 is
        // that layout.
        binding = ViewCardRemetoBinding.bind(this[0])
    }

    private val binding: ViewCardRemetoBinding

    private var listener: VideoCardListener? = null

    /**
     * This is passed to the download manager as the retry count for each task.
     */
    private val maxRetries = 10

    /**
     * This caps the length reported through onProgress. For example, a 25000 ms clip reports
     * 10000, while a 6000 ms clip reports 6000.
     */
    private val maxPlaySeconds = 10L

    /**
     * This is set by release and cleared by setCard. It stops a download that finishes late from
     * starting a player on a released card.
     */
    private var released = false

    private val logger = LoggerFactory.getLogger(CardRemetoView::class.java)

    interface VideoCardListener {
        fun onVideoReady()
        fun onVideoPlay()
        fun onVideoPause()
        fun onProgress(progress: Long, time: Long)
        fun onLoadingFinished()
    }


    private fun downloadVideo(url: String) {
        val downloadManager = DownloadManager.getInstance()
        // Every call first cancels all tasks in the manager, so only the latest card's download
        // keeps running.
        downloadManager.cancelAll()
        // Every card downloads to the same file name in filesDir.
        downloadManager.addTask(url, context.filesDir.toString(), "card_video.mp4", maxRetries, object : DownloadListener2 {

            override fun onSuccess(path: String) {
                logger.debug("Swipe onFinished  $url")
                // The player setup and the listener call run on the UI thread, and only if the
                // card was not released while the download ran.
                context.runOnUiThread {
                    if (released) return@runOnUiThread
                    initPlayer(path)
                    listener?.onVideoReady()
                }
            }

            // A timeout or a failure never calls onVideoReady. The listener only learns that
            // loading ended.
            override fun onTimeout(message: String) {
                context.runOnUiThread {
                    listener?.onLoadingFinished()
                }
            }

            override fun onFailed(message: String) {
                logger.debug("Swipe onDownloadFailed  $message")
                context.runOnUiThread {
                    listener?.onLoadingFinished()
                }
            }
        })
        downloadManager.startTasks(url)
    }


    private fun initPlayer(dataSource: String) {
        with(binding.videoCard) {
            visibility = View.VISIBLE
            setResizeMode(4)
            setAutoPlay(true)
            setLooping(false)
            setMute(true)
            setFixedSize(
                context.resources.getDimension(R.dimen.remote_camera_width).toInt(),
                context.resources.getDimension(R.dimen.remote_camera_height).toInt()
            )
            setSource(dataSource)

            setStateListener { player, playerState ->
                when (playerState) {
                    4 -> {
                        // Progress is sent only once the duration is known. It passes the capped
                        // total length and the current timestamp, both in milliseconds.
                        if (player.duration > 0) {
                            listener?.onProgress(
                                min(
                                    player.duration.toLong(),
                                    maxPlaySeconds * 1000
                                ), player.timeStamp.toLong()
                            )
                        }
                    }
                    5 -> {
                        listener?.onVideoPause()
                    }
                }
            }

            setPlayerFocusChanged { hasFocus ->
                if (hasFocus) {
                    // On regaining focus, the player restarts only if it is paused and no
                    // card-wide pause is set. Losing focus always pauses it and reports the pause.
                    if (isPaused() && !playbackPaused) {
                        start()
                        listener?.onVideoPlay()
                    }
                } else {
                    pause()
                    listener?.onVideoPause()
                }
            }
            // While a pause from pauseVideo is in effect, the downloaded video is set up but
            // initPlayer does not call start().
            if (!playbackPaused) {
                binding.videoCard.visibility = View.VISIBLE
                start()
            }
        }
    }


    companion object {

        /**
         * This one flag is shared by every CardRemetoView instance, not kept per card.
         */
        private var playbackPaused = false

    }

    fun showVideoCard() {
        binding.videoCard.visibility = View.VISIBLE
    }

    fun pauseVideo() {
        binding.videoCard.pause()
        playbackPaused = true
        binding.videoCard.visibility = View.GONE
    }

    fun resumeVideo() {
        binding.videoCard.start()
        playbackPaused = false
        binding.videoCard.visibility = View.VISIBLE
    }

    fun setCard(mediaURL: String, listener: VideoCardListener) {
        this.listener = listener
        // A card reused after release must clear this mark before its new download can initialize
        // the player.
        released = false
        binding.nameText.text = resources.getString(
            if (NetworkUtil.getNetworkType(context) == -1) {
                R.string.telecomNetwork
            } else {
                R.string.SVIPIntroduction19
            }
        )
        downloadVideo(mediaURL)
    }

    /**
     * 主动释放
     */
    fun release() {
        // This clears the shared pause flag, so cards set up later start playing again, not only
        // this one.
        playbackPaused = false
        released = true
        binding.videoCard.stopPlayback()
    }

}
