/*
 * Shows profile pictures and videos as pages of a long, repeating RecyclerView list, drawing an
 * image or video thumbnail that is blurred when locked, and attaching one of three shared player
 * views to the page chosen to play. setActivePositions stores which page to release and which to
 * play and asks for both to be rebound. bindPicture then stops and detaches the player on the
 * released page and gives a free player to the playing page. A video plays from a cache file,
 * which DownloadManager fetches first if it is missing. The download callbacks switch to the UI
 * thread and act only if the player still sits in the same page.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingMappers
import app.analytics.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadListener2
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.StringUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import g5.ImageLoader
import org.jetbrains.anko.runOnUiThread
import com.bumptech.glide.load.MultiTransformation
import java.io.File
import org.slf4j.LoggerFactory

/**
 * Items are indexed by adapter position modulo the list size, so each picture appears many times
 * in a row and the pager can keep scrolling.
 */
@NBSInstrumented
class ProfileBackgroundVPAdapter(
    private val items: List<UserPictureCurt>,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so a bind or download callback before the first
     * holder is created would fail on this uninitialized lateinit.
     */
    private lateinit var context: Context

    /**
     * Unlocked pictures are center-cropped, with the placeholder colour shown while loading and on
     * error.
     */
    private val normalOptions = RequestOptions().centerCrop().placeholder(R.color.bg_placeholder).error(R.color.bg_placeholder)

    /**
     * Locked pictures get a center-crop followed by a blur, so the image shows only faintly under
     * the lock overlay.
     */
    private val lockedOptions = RequestOptions().transform(MultiTransformation(CenterCrop(), BlurTransformation(16, 22)))
        .placeholder(R.color.bg_placeholder)
        .error(R.color.bg_placeholder)

    private val logger = LoggerFactory.getLogger(ProfileBackgroundVPAdapter::class.java)

    // The list is repeated so the pager can scroll in both directions for a long time
    override fun getItemCount() = items.size * 200

    /**
     * A pool of three players shared by every page, created once. A player counts as free while
     * its parent is null.
     */
    private lateinit var playerViews: Array<CustomPlayerView>
    /**
     * Cache directory path, refreshed on every onCreateViewHolder. It stays empty until the first
     * holder is created.
     */
    private var cacheDir = ""

    /**
     * Adapter positions, not item indices. Minus one means no page is set to play or release.
     */
    private var playPosition = -1
    private var releasePosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        cacheDir = FileUtils.getCacheDir(CCApplication.getInstance()).absolutePath

        // Players are built only on the first holder creation, so later holders do not grow the
        // pool past three.
        if (!::playerViews.isInitialized) {
            playerViews = Array(3) {
                CustomPlayerView(context).also { configurePlayer(it) }
            }
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.li_profile_background, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindPicture(holder as MyViewHolder, position)
    }

    fun bindPicture(holder: MyViewHolder, position: Int) {
        // Maps the repeated adapter position back to a real item, for example position 7 with 5
        // items gives index 2. An empty list gives an item count of zero, so no bind reaches this
        // division.
        val pos = position % items.size
        val curtPicture = items[pos]

        if (curtPicture.isVideo()) {
            ImageLoader.loadVideoThumbnail(context, curtPicture.getPicUrl(), holder.image, 0, R.color.bg_placeholder, curtPicture.isLocked())
        } else {
            Glide.with(context).load(curtPicture.getPicUrl())
                .apply(if (curtPicture.isLocked()) lockedOptions else normalOptions)
                .into(holder.image)
        }

        // The lock overlay follows the locked flag on every bind, because recycled holders keep
        // the previous item's visibility.
        holder.lockedLayout.visibility = if (curtPicture.isLocked()) View.VISIBLE else View.GONE

        // Stopping, releasing and then clearing the container leaves the player with no parent,
        // which returns it to the pool.
        if (position == releasePosition && holder.videoHolder.childCount > 0) {
            holder.videoHolder.getChildAt(0).let {
                if (it is CustomPlayerView) {
                    it.stop()
                    it.release()
                }
            }
            holder.videoHolder.removeAllViews()
        }

        // Locked videos never get a player. If all three players are attached elsewhere, the loop
        // finds none and the page shows only its thumbnail.
        if (position == playPosition && curtPicture.isVideo() && !curtPicture.isLocked()) {
            // Use the first player view that is not attached anywhere
            for (playerView in playerViews) {
                if (playerView.parent != null) continue
                loadVideo(curtPicture.getPicUrl(), holder.videoHolder, playerView)
                break
            }
        }

        // Reports the item index, not the repeated adapter position.
        holder.videoHolder.setDebouncedClickListener {
            onItemClick(pos)
        }
    }

    /**
     * Applied once per pooled player when it is created: autoplay, looping, texture-view
     * rendering, sound on, and resize mode 3 as given.
     */
    private fun configurePlayer(playerView: CustomPlayerView) = playerView.run {
        setResizeMode(3)
        setAutoPlay(true)
        setLooping(true)
        setUseTextureView(true)
        setMute(false)
    }

    /**
     * Looks for a cache file named from the URL. If the file exists it plays right away; otherwise
     * the player is reserved in this page while DownloadManager fetches the file into the same
     * name.
     */
    private fun loadVideo(
        videoUrl: String?,
        videoHolder: FrameLayout,
        playerView: CustomPlayerView
    ) {
        // With no URL nothing is attached, so the player stays in the pool.
        if (StringUtils.isNullOrEmpty(videoUrl)) return
        val localVideoFile = File(cacheDir, TrackingMappers.previewVideoFileName(videoUrl))
        if (localVideoFile.exists()) {
            playOnMainThread(videoHolder, playerView, localVideoFile.absolutePath, videoUrl)
        } else {
            // The player is attached hidden while downloading, so no other page can take it.
            playerView.visibility = View.INVISIBLE
            // Clears the container first so the player is its only child.
            videoHolder.removeAllViews()
            videoHolder.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            DownloadManager.getInstance().apply {
                // Registers the task together with its listener before startTasks is called for
                // the same URL.
                addTask(
                    videoUrl,
                    cacheDir,
                    TrackingMappers.previewVideoFileName(videoUrl),
                    10,
                    object : DownloadListener2 {
                        override fun onSuccess(filePath: String) {
                            // Skipped when the page released the player meanwhile.
                            context.runOnUiThread {
                                if (playerView.parent === videoHolder) {
                                    playOnMainThread(videoHolder, playerView, filePath, videoUrl)
                                }
                            }
                        }

                        // On timeout or failure nothing plays, the thumbnail stays visible and the
                        // player goes back to the pool.
                        override fun onTimeout(message: String) {
                            dropPendingPlayer(videoHolder, playerView)
                        }

                        override fun onFailed(message: String) {
                            dropPendingPlayer(videoHolder, playerView)
                        }
                    })
                startTasks(videoUrl)
            }
        }
    }

    /**
     * Detaches the player only if it is still in this page, so a player that has since moved to
     * another page is left alone.
     */
    private fun dropPendingPlayer(videoHolder: FrameLayout, playerView: CustomPlayerView) {
        context.runOnUiThread {
            if (playerView.parent === videoHolder) videoHolder.removeView(playerView)
        }
    }

    /**
     * Always posts to the UI thread, even on the cached-file path that starts on the caller's
     * thread. It then clears the target page and takes the player out of whichever container holds
     * it. Finally it attaches the player full size, shows it, sets the source and starts playback.
     */
    private fun playOnMainThread(
        videoHolder: FrameLayout,
        playerView: CustomPlayerView,
        filePath: String?,
        videoUrl: String?
    ) {
        context.runOnUiThread {
            if (videoHolder.childCount > 0) videoHolder.removeAllViews()
            // The old parent is cast to FrameLayout and emptied entirely, which also frees the
            // player.
            if (playerView.parent != null) (playerView.parent as FrameLayout).removeAllViews()
            videoHolder.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            playerView.visibility = View.VISIBLE
            playerView.setSource(filePath)
            playerView.start()
        }
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image = v.findViewById<ImageView>(R.id.image)
        val videoHolder = v.findViewById<FrameLayout>(R.id.videoHolder)
        val lockedLayout = v.findViewById<LinearLayoutCompat>(R.id.lockedLayout)
    }

    /**
     * The release position is stored and notified before the play position. Rebinding happens
     * after both fields are set, so one pass can release a player on one page and claim it on
     * another. Positions outside the item count, such as minus one, are stored but cause no
     * rebind.
     */
    fun setActivePositions(releasePos: Int, playPos: Int) {
        releasePosition = releasePos

        if (releasePosition in 0 until itemCount) {
            notifyItemChanged(releasePosition)
        }

        playPosition = playPos

        if (playPosition in 0 until itemCount) {
            notifyItemChanged(playPosition)
        }
    }
}
