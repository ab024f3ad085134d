/*
 * Binds a list of User entries to full-item pages, each with a cover image, name, avatar and
 * action buttons, and plays a preview video only in the item at currentPosition. onPageChanged
 * records the old and new positions and requests a rebind of both. onBindViewHolder then tears
 * down the player in the old item and, for the current one, takes a free view from a pool of three
 * players and hands it to loadAndPlay. loadAndPlay plays the cached file in videoDir or downloads
 * it first; attachPlayer mounts the player on the UI thread and starts one shared progress
 * animator once the player reports state 4. onCreateViewHolder must run before any bind, since it
 * sets context, the player pool, itemWidth and videoDir.
 */
package com.renmeto.videochat.app.mvp.profilepre

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadListener2
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.StringUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.TrackingMappers
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Locale
import org.jetbrains.anko.dip
import org.jetbrains.anko.runOnUiThread
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * RV适配器。绑定主播信息，管理播放器和进度动画。
 */
@NBSInstrumented
class ProfilePreVPAdapter(
    private val topMargin: Int,
    mList: MutableList<User>,
    private var currentPosition: Int
) : RecyclerView.Adapter<ProfilePreVPAdapter.MyViewHolder>() {

    /**
     * This is the same list object passed to the constructor, so addData and callers of getUsers
     * change the list the adapter reads.
     */
    private val users: MutableList<User> = mList
    /**
     * This is the position the page was opened at; onPageChanged sets it to -1, so after the first
     * page change every tracking event reports "swipe".
     */
    private var waterfallPosition = 0
    private var listener: OnProfileActionListener? = null
    private var tab: String? = null
    private lateinit var context: Context
    private val logger: Logger = LoggerFactory.getLogger(ProfilePreVPAdapter::class.java)
    private var videoDir = ""

    /**
     * The starting value of -1 matches no position, so the first bind clears nothing.
     */
    private var playingPosition = -1  // 上一个播放条目，重新绑定时清理其播放器

    /**
     * A player whose parent is null counts as free; binding the current item takes the first such
     * player.
     */
    private lateinit var playerPool: Array<CustomPlayerView>

    /**
     * Each pooled player gets these settings right after it is created, so a preview starts on its
     * own and repeats once attached.
     */
    private fun configurePlayer(player: CustomPlayerView) {
        player.setResizeMode(3)
        player.setAutoPlay(true)
        player.setLooping(true)
        player.setUseTextureView(true)
        player.setMute(false)
    }

    /**
     * Shared by the cover and avatar loads; the default avatar is shown both while loading and
     * when a load fails.
     */
    private val requestOptions: RequestOptions =
        RequestOptions().centerCrop()
            .placeholder(com.renmeto.videochat.R.drawable.ic_default_avatar)
            .error(com.renmeto.videochat.R.drawable.ic_default_avatar)

    /**
     * onNearEnd fires when the bound current item is within the last three positions.
     */
    interface OnProfileActionListener {
        fun onCallClick(user: User)
        fun onGiftClick(user: User)
        fun onBackClick()
        fun onAvatarClick(user: User)
        fun onCoverClick(user: User)
        fun onNearEnd()
    }

    /**
     * 预下载视频
     */
    private fun prefetchVideo(position: Int) {
        // Out-of-range positions are ignored, so onPageChanged can pass neighbours past either
        // end, such as -1 or users.size.
        if (position < 0 || position >= users.size) return
        val url = users[position].videoUrl
        // The file name comes from the same previewVideoFileName call used by loadAndPlay, so a
        // prefetched file is found there and played without a download.
        val file = File(videoDir, TrackingMappers.previewVideoFileName(url))
        if (file.exists()) return

        val dm = DownloadManager.getInstance()
        // The download is queued only when the file is missing; the no-op listener discards the
        // result, since the file on disk is what later matters.
        dm.addTask(url, videoDir, TrackingMappers.previewVideoFileName(url), 10, NoOpDownloadListener())
        dm.startTasks(url)
    }

    fun setWaterfallPosition(position: Int) {
        waterfallPosition = position
    }

    fun setOnProfileActionListener(listener: OnProfileActionListener) {
        this.listener = listener
    }

    fun setTab(tab: String) {
        this.tab = tab
    }

    /**
     * start is the old size, so the new rows are announced at the end; with 5 existing and 3 added
     * this calls notifyItemRangeInserted(5, 3).
     */
    fun addData(users: List<User>) {
        val start = this.users.size
        this.users.addAll(users)
        notifyItemRangeInserted(start, users.size)
    }

    fun getUsers(): MutableList<User> = users

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val user = users[position]
        // The cast requires item_root to sit in a ConstraintLayout; the constructor's topMargin is
        // applied on every bind.
        val lp = holder.itemRoot.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = topMargin
        // The cover is loaded from the video URL, using the same crop and fallback options as the
        // avatar.
        Glide.with(context).load(user.videoUrl).apply(requestOptions).into(holder.ivVideoCover)
        holder.tvName.text = user.firstName
        Glide.with(context).load(user.icon).apply(requestOptions).into(holder.ivAvatar)

        // 点击事件绑定
        holder.llAvChat.setDebouncedClickListener { v ->
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            // Without a listener, a tap neither starts a call nor logs an event.
            listener?.let {
                it.onCallClick(user)
                // The common tracking map gets the click kind added; the gift handler below builds
                // the same map but logs "gift".
                val params = buildTrackingParams(user, position)
                params["click"] = "pc_call"
                params["with_dwh_app_id"] = user?.manageAppId.toString()
                EventTracker.logEventMapped("PRE_PC_CLICK", params)
            }
        }
        holder.ivGift.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            listener?.let {
                it.onGiftClick(user)
                val params = buildTrackingParams(user, position)
                params["click"] = "gift"
                params["with_dwh_app_id"] = user?.manageAppId.toString()
                EventTracker.logEventMapped("PRE_PC_CLICK", params)
            }
        }
        // The avatar and the name both lead to onAvatarClick.
        holder.ivBack.setDebouncedClickListener { listener?.onBackClick() }
        holder.ivAvatar.setDebouncedClickListener { listener?.onAvatarClick(user) }
        holder.tvName.setDebouncedClickListener { listener?.onAvatarClick(user) }
        holder.ivFocus.setDebouncedClickListener { listener?.onCoverClick(user) }

        // 上一个播放条目：停止并清理播放器
        if (position == playingPosition) {
            // Stopping, releasing and removing the player leaves its parent null, which returns it
            // to the pool for the next current item; the shared animator is reset as well.
            if (holder.llVideoPlayer.childCount > 0) {
                val child = holder.llVideoPlayer.getChildAt(0)
                if (child is CustomPlayerView) {
                    child.stop()
                    child.release()
                }
                holder.llVideoPlayer.removeAllViews()
            }
            resetProgressWidth(holder.progressView)
        }
        // The spinner is hidden on every bind so a reused holder does not keep it, and it is shown
        // again only for the current item.
        holder.progressLoading.setVisibleOrGone(false)
        // 当前播放位置
        if (position == currentPosition) {
            resetProgressWidth(holder.progressView)
            EventTracker.logEventMapped("PRE_PC_ENTER", buildTrackingParams(user, position))
            holder.progressLoading.setVisibleOrGone(true)

            // If all three players are still attached, nothing plays and onNearEnd is not called
            // during this bind.
            for (player in playerPool) {
                if (player.parent == null) {
                    loadAndPlay(user.videoUrl, holder.llVideoPlayer, player, holder.progressView, holder.progressLoading);
                    // With 10 users, position 7 gives 7 >= 7, so the listener is asked for more
                    // data.
                    if (position >= users.size - 3) listener?.onNearEnd()
                    break;
                }
            }
        }

        val currentLang = Locale.getDefault().getLanguage().trim()
        // Only the language code "ar" changes alignment here.
        val isRtl = currentLang == "ar" // 阿拉伯语时名字右对齐
        if (isRtl) {
            holder.tvName.gravity = Gravity.RIGHT // 设置 RTL 文本对齐
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Each call builds a new set of three players and replaces the pool field.
        context = parent.context
        playerPool = arrayOf(
            CustomPlayerView(context),
            CustomPlayerView(context),
            CustomPlayerView(context)
        )
        for (player in playerPool) { configurePlayer(player) }
        // This is the full width of the progress bar; a 1080 px screen at density 3 gives 1080 -
        // 96 = 984 px.
        itemWidth = ResourceHelper.getScreenWidth() - context.dip(32)

        // Prefetching and loadAndPlay both read and write files in this directory.
        videoDir = FileUtils.getCacheDirectory(CCApplication.getInstance()).absolutePath
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(com.renmeto.videochat.R.layout.layout_item_profile_pre, parent, false)
        return MyViewHolder(view)
    }

    /**
     * talent_state is "in_call" when online is 0 and "available" otherwise; cover_position is the
     * adapter position.
     */
    private fun buildTrackingParams(user: User, position: Int): MutableMap<String, String> {
        val params = mutableMapOf(
            "talent_id" to user.uid.toString(),
            "talent_ver" to user.appVersion.toString(),
            "talent_os" to user.deviceType.toString(),
            "talent_etp" to user.talentEtp.toString(),
            "pcg_pc" to user.talentPc.toString(),
            "talent_state" to if (user.online == 0) "in_call" else "available",
            "cover_position" to position.toString()
        )
        // The tab key is added only after setTab has been called.
        tab?.let { params["tab"] = it }
        params["talent_age"] = user.age.toString()
        params["talent_country"] = user.nation
        params["has_video"] = if (user.videoUrl.isEmpty()) "false" else "true"
        // "waterfall" means the item is the one the page opened on, such as waterfallPosition 4
        // with position 4.
        params["in_method"] = if (waterfallPosition == position) "waterfall" else "swipe"
        // -1 maps to "unknown", 1 to "true" and any other value to "false".
        params["new_pcg"] = if (-1 == user.newTalent) "unknown" else (user.newTalent == 1).toString()
        params["with_dwh_app_id"] = user.manageAppId.toString()
        // 等级
        params["level_real"] = user.pcgirlTaskLevel
        params["level_last"] = user.pcgirlTaskLevel
        params["is_new_pcg"] = user.isNewPcg.toString()
        params["with_uid"] = user.id.toString()
        params["with_app_id"] = user.appId.toString()
        params["with_app_name"] = user.appName
        params["with_country"] = user.nation
        params["with_agency_type"] = user.pcGirlAgencyType.toString()
        return params
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivVideoCover: ImageView = view.findViewById(R.id.ivOnlyVideo)
        val itemRoot: FrameLayout = view.findViewById(R.id.item_root)
        val tvName: TextView = view.findViewById(R.id.tvNameOnly)
        val ivAvatar: ImageView = view.findViewById(R.id.ivPreViewAnchorAvatar)
        val llAvChat: LinearLayoutCompat = view.findViewById(R.id.llAvChat)
        val ivGift: ImageView = view.findViewById(R.id.iv_gift)
        val llVideoPlayer: FrameLayout = view.findViewById(R.id.llVideoPlayer)
        val progressView: View = view.findViewById(R.id.progressView)
        val ivBack: ImageView = view.findViewById(R.id.ivBack)
        val ivFocus: ImageView = view.findViewById(R.id.ivFocus)
        val progressLoading: ProgressBar = view.findViewById(R.id.progressLoading)
    }

    // 进度条动画
    private var itemWidth = 0
    /**
     * One animator serves every item, so only one bar moves at a time; the reset and start methods
     * cancel it and drop old listeners, so an earlier item's bar stops updating.
     */
    private val progressAnimator = ValueAnimator.ofFloat(0f, 1f)

    private fun resetProgressWidth(progressView: View) {
        progressAnimator.cancel()
        progressAnimator.removeAllUpdateListeners()
        val lp = progressView.layoutParams
        lp.width = 0
        progressView.layoutParams = lp
    }

    /**
     * The value runs linearly from 0 to 1 once over duration; halfway through with itemWidth 984,
     * the width is 492 px.
     */
    private fun startProgressAnimation(progressView: View, duration: Long) {
        progressAnimator.cancel()
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val lp = progressView.getLayoutParams()
            lp.width = (value * itemWidth).toInt()
            progressView.setLayoutParams(lp)
        }
        progressAnimator.setInterpolator(LinearInterpolator())
        progressAnimator.setRepeatCount(0)
        progressAnimator.setDuration(duration)
        progressAnimator.start()
    }

    // 加载并播放视频（优先使用缓存，下载完成后续播放）
    private fun loadAndPlay(
        videoUrl: String,
        playerContainer: FrameLayout,
        player: CustomPlayerView,
        progressView: View,
        progressLoading: ProgressBar
    ) {
        // With an empty URL nothing plays, and the spinner shown during binding stays visible.
        if (StringUtils.isNullOrEmpty(videoUrl)) return
        val file = File(videoDir, TrackingMappers.previewVideoFileName(videoUrl))
        // A cached file plays at once; otherwise the player is attached only after the download
        // succeeds.
        if (file.exists()) {
            attachPlayer(
                playerContainer,
                player,
                file.absolutePath,
                progressView,
                progressLoading
            )
        } else {
            val dm = DownloadManager.getInstance()
            dm.addTask(
                videoUrl,
                videoDir,
                TrackingMappers.previewVideoFileName(videoUrl),
                10,
                object : DownloadListener2 {
                    override fun onSuccess(filePath: String) {
                        attachPlayer(
                            playerContainer,
                            player,
                            filePath,
                            progressView,
                            progressLoading
                        )
                    }

                    // On failure or timeout nothing plays and the spinner stays.
                    override fun onFailed(msg: String) {}
                    override fun onTimeout(msg: String) {}
                }
            )
            dm.startTasks(videoUrl)
        }
    }

    /**
     * 配置并启动播放器，播放器状态为 4 时按视频时长启动进度条动画。
     * 视频切换时先移除旧视图再挂载新播放器。
     */
    private fun attachPlayer(
        playerContainer: FrameLayout,
        player: CustomPlayerView,
        filePath: String,
        progressView: View,
        progressLoading: ProgressBar
    ) {
        // The work runs on the UI thread because this method is reached both from binding and from
        // the download success callback.
        context.runOnUiThread {
            // A view can have only one parent, so the player is detached from any earlier
            // container before being added here; the cast requires that parent to be a
            // FrameLayout.
            if (playerContainer.childCount > 0) playerContainer.removeAllViews()
            if (player.parent != null) (player.parent as FrameLayout).removeAllViews()
            playerContainer.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            player.visibility = View.VISIBLE
            player.setSource(filePath)
            player.start()
            // The listener is set after start, so it only sees states reported from then on.
            player.setStateListener { p, state ->
                // 状态 4：开始进度动画并隐藏加载框
                if (state == 4 && p != null) {
                    // The bar fills once over the video's duration, matching one pass of the
                    // looping preview.
                    startProgressAnimation(progressView, p.duration)
                    progressLoading.setVisibleOrGone(false)
                }
            }
        }
    }

    fun onPageChanged(old: Int, newCur: Int) {
        // Once the user has paged, no item counts as the one the page was opened on.
        waterfallPosition = -1
        // 记录旧位置，刷新时清理其播放器
        playingPosition = old
        // Rebinding the old position makes onBindViewHolder stop and free its player; positions
        // outside the list are skipped.
        if (playingPosition in 0 until users.size) notifyItemChanged(playingPosition)
        currentPosition = newCur
        if (currentPosition in 0 until users.size) notifyItemChanged(currentPosition)
        // 预加载前后召回条目 url
        prefetchVideo(currentPosition + 1)
        prefetchVideo(currentPosition + 2)
        prefetchVideo(currentPosition - 1)
        prefetchVideo(currentPosition - 2)
    }

    /** 空下载监听器，用于预下载场景 */
    private class NoOpDownloadListener : DownloadListener2 {
        override fun onSuccess(filePath: String) {}
        override fun onTimeout(msg: String) {}
        override fun onFailed(msg: String) {}
    }
}
