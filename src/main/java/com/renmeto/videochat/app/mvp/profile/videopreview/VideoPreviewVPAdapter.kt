/*
 * Shows a horizontally paged list of preview items where every page gets a cover image through
 * Glide, blurred when the item is locked, and only the selected, unlocked video page plays.
 * Playback uses a pool of three shared CustomPlayerView instances, and a video is first downloaded
 * into a cache file before it is played. setSelectedPosition drives everything: it rebinds the old
 * playing page, which frees its player, and the new selected page, which takes a free player, then
 * starts neighbour downloads. onCreateViewHolder must run before bindItem or releasePlayers,
 * because it sets mContext, the player pool and the cache directory.
 */
package com.renmeto.videochat.app.mvp.profile.videopreview

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadListener2
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.StringUtils
import com.renmeto.videochat.app.util.markVideoRead
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import com.bumptech.glide.request.RequestOptions

import app.analytics.ResourceHelper
import app.analytics.TrackingMappers
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

import com.bumptech.glide.load.MultiTransformation

import jp.wasabeef.glide.transformations.BlurTransformation

import java.io.File

import org.jetbrains.anko.dip
import org.jetbrains.anko.runOnUiThread
import org.slf4j.LoggerFactory

@NBSInstrumented
class VideoPreviewVPAdapter(
	private val topMargin: Int,
	mList: MutableList<CommUrlBean>,
	selectPos: Int,
	loop: Boolean,
	preloadCount: Int,
	onListener: OnItemClickListener
) :
	RecyclerView.Adapter<VideoPreviewVPAdapter.MyViewHolder>() {

	private val logger = LoggerFactory.getLogger(VideoPreviewVPAdapter::class.java)

	private lateinit var mContext: Context
	/**
	 * Pool of three players; a player counts as free when its parent is null, and it returns to
	 * the pool when its layout removes it.
	 */
	private lateinit var mArrHolder: Array<CustomPlayerView>

	/**
	 * -1 means no page is playing; only setSelectedPosition changes it.
	 */
	private var playingPosition = -1
	private var selectedPosition = selectPos
	private val items = mList
	private val normalOptions = RequestOptions().centerCrop().placeholder(R.color.default_img_bg)
		.error(R.color.default_img_bg)
	private val lockedOptions = RequestOptions().transform(
		MultiTransformation(CenterCrop(), BlurTransformation(16, 22))
	).placeholder(R.color.default_img_bg)
		.error(R.color.default_img_bg)
	private var loop = loop
	private var preloadCount = preloadCount
	private var onItemClickListener = onListener

	/**
	 * One animator is shared by all pages, so starting or collapsing progress on one page cancels
	 * whatever another page was showing.
	 */
	private val progressAnimator = ValueAnimator.ofFloat(0f, 1f)
	/**
	 * Full progress width: for example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px.
	 */
	private var itemWidth: Int = 0

	private var cacheDir = ""
	override fun getItemCount(): Int {
		return items.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		mContext = parent.context
		// onCreateViewHolder runs once per holder, so this guard keeps a single pool across all
		// holders.
		if (!::mArrHolder.isInitialized) mArrHolder = Array(3) {
			CustomPlayerView(mContext).also { playerView ->
				playerView.setResizeMode(3)
				playerView.setHideController(true)
				playerView.setLooping(true)
				playerView.setUseTextureView(true)
				playerView.setMute(false)
			}
		}
		itemWidth = ResourceHelper.getScreenWidth() - mContext.dip(32)
		cacheDir = FileUtils.getVideoCacheDir(CCApplication.getInstance()).absolutePath
		val inflater =
			mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val itemView = inflater.inflate(R.layout.select_video_preview_page_item, parent, false)
		return MyViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		NBSActionInstrumentation.setRowTagForList(holder, position)
		bindItem(holder, position)
	}

	/**
	 * A cached file plays at once; otherwise the player is reserved on the layout and the
	 * download's callbacks decide whether it plays or is dropped. An empty URL does nothing.
	 */
	private fun CustomPlayerView.downloadAndPlay(
		item: CommUrlBean,
		videoLayout: FrameLayout,
		progressView: View,
		progressBar: ProgressBar
	) {
		val url = item.url
		if (!StringUtils.isNullOrEmpty(url)) {
			// Uses the same name mapping as preloadVideo, so a file preloaded earlier is found
			// here and skips the download.
			val videoFile = File(cacheDir, TrackingMappers.previewVideoFileName(url))
			if (videoFile.exists()) {
				showPlayer(
					videoLayout,
					this,
					videoFile.absolutePath,
					progressView,
					item,
					progressBar
				)
			} else {
				// The player is attached hidden while downloading so no other item can take it.
				visibility = View.INVISIBLE
				videoLayout.removeAllViews()
				videoLayout.addView(
					this, FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					)
				)
				val downloadManager = DownloadManager.getInstance()
				downloadManager.addTask(
					item.url,
					cacheDir,
					TrackingMappers.previewVideoFileName(item.url),
					10,
					object : DownloadListener2 {
						override fun onSuccess(path: String) {
							// Download callbacks may arrive off the main thread, and view changes
							// must run on it.
							mContext.runOnUiThread {
								// Skipped when the player was taken off this layout meanwhile.
								if (this@downloadAndPlay.parent === videoLayout) {
									showPlayer(
										videoLayout,
										this@downloadAndPlay,
										path,
										progressView,
										item,
										progressBar
									)
								}
							}
						}

						// Timeout and failure both detach the player, which returns it to the
						// pool, and hide the spinner.
						override fun onTimeout(message: String) {
							this@downloadAndPlay.dropPendingPlayer(videoLayout, progressBar)
						}

						override fun onFailed(message: String) {
							this@downloadAndPlay.dropPendingPlayer(videoLayout, progressBar)
						}
					})
				downloadManager.startTasks(item.url)
			}
		}
	}

	private fun CustomPlayerView.dropPendingPlayer(videoLayout: FrameLayout, progressBar: ProgressBar) {
		mContext.runOnUiThread {
			// The parent check keeps a player that has already moved to another page from being
			// pulled off that page.
			if (this@dropPendingPlayer.parent === videoLayout) {
				videoLayout.removeView(this@dropPendingPlayer)
				progressBar.setVisibleOrGone(false)
			}
		}
	}

	/**
	 * Clears the target layout, detaches the player from any previous layout by clearing that
	 * parent, which the code casts to FrameLayout, then attaches the player, listens for state
	 * changes, shows it and starts the source.
	 */
	private fun showPlayer(
		videoLayout: FrameLayout,
		playerView: CustomPlayerView,
		path: String,
		progressView: View,
		item: CommUrlBean,
		progressBar: ProgressBar
	) {
		mContext.runOnUiThread {
			if (videoLayout.childCount > 0) {
				videoLayout.removeAllViews()
			}
			if (playerView.parent != null) {
				(playerView.parent as FrameLayout).removeAllViews()
			}
			videoLayout.addView(
				playerView, FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
			)
			// On state 4 with a player present, the spinner hides and the bar grows over the
			// player's duration.
			playerView.setStateListener { player, state ->
				if (state == 4 && player != null) {
					progressBar.setVisibleOrGone(false)
					animateProgress(progressView, player.duration)
					// The flag on the item makes markVideoRead run at most once for each item
					// object.
					if (!item.isRead) {
						item.isRead = true
						markVideoRead(item.url)
					}
				}
			}
			playerView.visibility = View.VISIBLE
			playerView.setSource(path)
			playerView.start()
		}

	}

	/**
	 * Loads the cover, cleans up the page if it was the one playing, resets the progress views,
	 * then shows either the unlock layout or the video for the selected page.
	 */
	fun bindItem(holder: MyViewHolder, position: Int) {
		val item = items[position]

		val locked = item.isLocked
		Glide.with(mContext).load(item.url)
			.apply(if (locked) lockedOptions else normalOptions).into(holder.coverImage)
		val progressLayoutLP =
			holder.progressLayout.layoutParams as ConstraintLayout.LayoutParams
		progressLayoutLP.topMargin = topMargin

		// Stopping, releasing and removing the old page's player sets its parent to null, so the
		// next selected page can take it from the pool.
		if (position == playingPosition) {
			collapseProgress(holder.progressView)
			if (holder.videoLayout.childCount > 0) {
				val playerView = holder.videoLayout.getChildAt(0)
				if (playerView is CustomPlayerView) {
					playerView.stop()
					playerView.release()
				}
				holder.videoLayout.removeAllViews()
			}
		}
		// Recycled holders can still carry the previous page's state, so the default here is
		// hidden.
		holder.progressBar.setVisibleOrGone(false)
		holder.progressLayout.visibility = View.GONE
		holder.progressView.visibility = View.GONE
		if (position == selectedPosition) {
			if (locked) {
				holder.unlockLayout.visibility = View.VISIBLE

			} else {
				holder.unlockLayout.visibility = View.GONE
				collapseProgress(holder.progressView)
				if (item.isVideo) {
					holder.progressLayout.visibility = View.VISIBLE
					holder.progressView.visibility = View.VISIBLE
					holder.progressBar.setVisibleOrGone(true)
					// If all three players are still attached, nothing plays and the spinner stays
					// visible.
					mArrHolder.firstOrNull {
						it.parent == null
					}?.downloadAndPlay(
						item,
						holder.videoLayout,
						holder.progressView,
						holder.progressBar
					)
				}
			}
		}

		// Rebound on every bind so the click reports this page's current position and item.
		holder.unlockLayout.setDebouncedClickListener {
			onItemClickListener.onItemClick(position, item)
		}
	}

	/**
	 * Stops and releases every player without detaching it. The pool must already exist, because
	 * reading the lateinit throws otherwise.
	 */
	fun releasePlayers() {
		mArrHolder.forEach {
			it.stop()
			it.release()
		}
	}

	/**
	 * 设置播放的视频位置
	 */
	fun setSelectedPosition(playingPos: Int, selectedPos: Int) {
		// Each valid position is rebound. When the playing and selected positions are equal, that
		// item is notified twice, and the playing cleanup runs before the selected setup.
		playingPosition = playingPos
		if (playingPosition in 0 until items.size) {
			notifyItemChanged(playingPosition)
		}
		selectedPosition = selectedPos
		if (selectedPosition in 0 until items.size) {
			notifyItemChanged(selectedPosition)
		}

		// 进行预加载
		if (loop || selectedPosition + 1 < preloadCount) {
			preloadVideo(selectedPosition + 1)
		}
		if (loop || selectedPosition + 2 < preloadCount) {
			preloadVideo(selectedPosition + 2)
		}
		if (loop || selectedPosition - 1 < preloadCount) {
			preloadVideo(selectedPosition - 1)
		}
		if (loop || selectedPosition - 2 < preloadCount) {
			preloadVideo(selectedPosition - 2)
		}
	}


	/**
	 * Downloads only when no cached file exists. The callbacks ignore the outcome, so a preload
	 * only matters once downloadAndPlay finds the file.
	 */
	private fun preloadVideo(selectedPos: Int) {
		if (selectedPos in 0 until items.size) {
			val url = items[selectedPos].url
			if (File(
					cacheDir,
					TrackingMappers.previewVideoFileName(url)
				).exists()
			) return
			val downloadManager = DownloadManager.getInstance()
			downloadManager.addTask(
				url,
				cacheDir,
				TrackingMappers.previewVideoFileName(url),
				10,
				object : DownloadListener2 {
					override fun onSuccess(path: String) {
					}

					override fun onTimeout(message: String) {
					}

					override fun onFailed(message: String) {
					}
				})
			downloadManager.startTasks(url)
		}
	}

	inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val coverImage = itemView.findViewById<ImageView>(R.id.coverImage)
		val progressLayout = itemView.findViewById<FrameLayout>(R.id.progressLayout)
		val videoLayout = itemView.findViewById<FrameLayout>(R.id.videoLayout)
		val unlockLayout = itemView.findViewById<LinearLayoutCompat>(R.id.unlockLayout)
		val progressView = itemView.findViewById<View>(R.id.progress)
		private val lockIcon = itemView.findViewById<ImageView>(R.id.lockIcon)
		val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
	}

	interface OnItemClickListener {
		fun onItemClick(position: Int, item: CommUrlBean)
	}

	/**
	 * Cancelling first stops a running animation from writing widths to this or another view after
	 * the reset to zero.
	 */
	private fun collapseProgress(view: View) {
		progressAnimator.cancel()
		progressAnimator.removeAllListeners()
		val layoutParams = view.layoutParams
		layoutParams.width = 0
		view.layoutParams = layoutParams
	}

	/**
	 * Runs linearly once, with the duration in the player's units: for example, 15000 gives width
	 * 0.5 × itemWidth after half of it.
	 */
	private fun animateProgress(view: View, duration: Long) {
		progressAnimator.cancel()
		progressAnimator.removeAllListeners()
		// Old update listeners still point at the previous page's view and would keep resizing it.
		progressAnimator.removeAllUpdateListeners()
		progressAnimator.addUpdateListener {
			val value = it.animatedValue as Float
			val layoutParams = view.layoutParams
			layoutParams.width = (value * itemWidth).toInt()
			view.layoutParams = layoutParams
		}
		progressAnimator.interpolator = LinearInterpolator()
		progressAnimator.repeatCount = 0
		progressAnimator.duration = duration
		progressAnimator.start()
	}
}
