/*
 * Shows a user's profile media in a full-screen horizontal pager, with a thumbnail strip and a top
 * indicator, and lets the viewer unlock locked items, send gifts, chat, report or start a call.
 * onCreate reads the intent extras and only then builds the views in initView. The pager's
 * page-change callback is the hub: it keeps the indicator, the pager adapter's selection, the
 * thumbnail strip and the unlock dialog in step, while onPreviewClick drives the pager from the
 * strip. Unlocking goes through unlockMedia, which either calls requestUnlock or opens the store
 * and remembers the pending item so a later ReloadEvent can retry it. exitPage returns the indices
 * unlocked here to the caller.
 */
package com.renmeto.videochat.app.mvp.profile.videopreview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.calldialog.PcHelper
import app.chat.sayhi.SayHiPresenter
import app.chat.sayhi.SayHiView
import app.config.ReloadEvent
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.SecretMediaManager
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.Media
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.profile.ProfilePictureIndicator
import com.renmeto.videochat.app.mvp.profile.UnlcokDialog
import com.renmeto.videochat.app.mvp.profile.adapter.ProfilePreviewAdapter
import com.renmeto.videochat.app.mvp.profilepre.ArActSlidLayout
import profile.LineLockType
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.mvp.rvc.history.view.DepthPageTransformer
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ServerReporter
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.ActProfileVideoPreviewBinding
import com.renmeto.videochat.databinding.UiProfileBottomBtnBinding
import com.core.im.helper.ConversationHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import callback.FetchCallback
import callback.UserCallbacks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

/**
 * Also acts as the say-hi view for presenter, as the permission listener whose onBluetoothResult
 * continues a call, and as the thumbnail strip's click listener.
 */
@NBSInstrumented
class VideoPreviewActivity : BaseAgoraActivity(),
    SayHiView,
    BaseAgoraActivity.PermissionListener,
    ProfilePreviewAdapter.OnPreviewClickListener {
    private val logger = LoggerFactory.getLogger(VideoPreviewActivity::class.java)
    private val binding: ActProfileVideoPreviewBinding by lazy {
        ActProfileVideoPreviewBinding.inflate(layoutInflater)
    }
    /**
     * Binds the included bottom bar from the main binding. Both are lazy and resolve on first use,
     * so reading this inflates binding first if needed.
     */
    private val bottomBinding: UiProfileBottomBtnBinding by lazy {
        UiProfileBottomBtnBinding.bind(binding.bottomBtnBinding.root)
    }

    private val presenter: SayHiPresenter by lazy { SayHiPresenter() }
    /**
     * Media list from the VideoList extra, or an empty list when the extra is absent. It is
     * lateinit, so readIntentExtras must run before initView or the page callback touches it.
     */
    private lateinit var listVideo: ArrayList<CommUrlBean>
    /**
     * Page currently shown. It starts from the Comm_CurrentIndex extra, is updated in
     * onPageSelected, and openPcPage compares it with lockPos.
     */
    private var currentIndex = 0
    private lateinit var adapter: VideoPreviewVPAdapter

    /** 预览列表 */
    private var profileAdapter: ProfilePreviewAdapter? = null

    /** 上一次选中的 */
    private var lastSelectedIndex: Int = 0

    /** 是否来自列表的选择 */
    private var isSelectingFromList = false
    private var user: User? = null

    /** 指示器 */
    private var pictureIndicator: ProfilePictureIndicator? = null

    private var unlockDialog: UnlcokDialog? = null

    /** 下滑锁定的位置 */
    private var lockPos = -1
    /**
     * Default unlock prices for a picture and a video. readIntentExtras replaces each one only
     * when the user's own price is above zero, so a user price of 0 keeps 10 or 20.
     */
    private var picPrice = 10
    private var videoPrice = 20

    /** 来源 */
    private var profileFrom: String? = null
    /**
     * Cleared after the first onPageSelected, so the initial selection never logs swipe_story.
     * storyShown then limits that event to one per activity.
     */
    private var storyCheckPending = true
    private var storyShown = false
    /**
     * True until the first onPageSelected. When currentIndex is 0, that first call skips the
     * adapter selection sync.
     */
    private var isFirstSelection = true

    /**
     * Loads the extras and attaches presenter with the user's uid, or -1 when no user was passed.
     * It also creates the main-thread handler that clearHandler empties in onDestroy.
     */
    private fun readIntentExtras() {
        listVideo = intent.getParcelableArrayListExtra<CommUrlBean>("VideoList") ?: ArrayList()
        currentIndex = intent.getIntExtra("Comm_CurrentIndex", 0)
        user = intent.getParcelableExtra("Comm_User")
        lockPos = intent.getIntExtra("ViedoLockPos", -1)
        profileFrom = intent.getStringExtra("PROFILE_FROM")

        presenter.attachView(this, this, user?.uid ?: -1L)
        handler = Handler(Looper.getMainLooper())

        user?.let { u ->
            if (u.unlockPicPrice > 0) picPrice = u.unlockPicPrice
            if (u.unlockVideoPrice > 0) videoPrice = u.unlockVideoPrice
        }
    }

    /**
     * Runs on every page selection in a fixed order: indicator, adapter selection, story event,
     * unlock dialog, then the thumbnail strip.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 1. UI/List sync
            pictureIndicator?.setSelectedIndex(position)

            // 2. Adapter selection sync (skip initial auto sync at first onPageSelected(0))
            if (!isFirstSelection || currentIndex != 0) {
                // Passes the old and new index so the adapter can move its selection. For example,
                // swiping from 2 to 3 calls setSelectedPosition(2, 3) and then stores 3.
                adapter.setSelectedPosition(currentIndex, position)
                currentIndex = position
            }
            isFirstSelection = false

            // 3. Story monitoring logic
            // Skip the very first page selection (initialization)
            // Only track if lockPos is valid (-1 means no story/lock)
            if (!storyCheckPending && !storyShown && lockPos != -1) {
                // If user enters the locked region -> one-time event
                if (position >= lockPos) {
                    // Example with lockPos 4: reaching page 4 or any later page logs once. Later
                    // swipes log nothing more because storyShown stays true.
                    logUnlockClick("swipe_story", "Stories")
                    storyShown = true
                }
            }
            // Mark intro page as checked after first onPageSelected
            storyCheckPending = false

            // 4. Lock/unlock logic
            val list = listVideo
            // A locked page requests the dialog every time it is selected, but showUnlockDialog
            // returns early once a dialog has already been shown in this activity.
            if (list[position].isLocked) {
                showUnlockDialog(position, list[position])
            }

            // List scroll sync
            if (!isSelectingFromList) {
                // Guard shared with onPreviewClick. While it is true, onPageSelected skips moving
                // the strip and onPreviewClick skips moving the pager. It is cleared by a message
                // posted to the view.
                isSelectingFromList = true
                profileAdapter?.selectPosition(position)
                // Scroll list to match pager logic
                val x = (position - lastSelectedIndex) * DensityUtils.dp(52f)
                binding.recyclerList.smoothScrollBy(x, 0)
                binding.recyclerList.post { isSelectingFromList = false }
            }
            // Updated even when the strip scroll was skipped, so the next distance is measured
            // from the page actually shown.
            lastSelectedIndex = position
        }
    }

    /**
     * Handles a thumbnail tap by highlighting it and moving the pager; the pager's onPageSelected
     * then syncs the indicator and the unlock check. Any exception from these calls is caught and
     * ignored.
     */
    override fun onPreviewClick(position: Int) {
        try {
            profileAdapter?.selectPosition(position)
            if (!isSelectingFromList) {
                isSelectingFromList = true
                binding.photoPager.setCurrentItem(position)
                binding.photoPager.post { isSelectingFromList = false }
            }
            logger.debug("updateSelect{}", position)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Set by showUnlockDialog and never cleared in this class, so the unlock dialog appears at
     * most once per activity instance.
     */
    private var unlockDialogShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        // Portrait is requested on every API level except 26, and it is set before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 将侧滑功能绑定到该Activity上
        ArActSlidLayout(this).attachToActivity(this)
        presenter.onCreate()
        // Must precede initView, which reads listVideo, currentIndex, lockPos and user.
        readIntentExtras()
        initView()
        // Paired with updateListener(this, false) in onDestroy.
        updateListener(this, true)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Pager indices unlocked during this visit. Because it is a set, unlocking the same index
     * twice is recorded once. exitPage returns it to the caller.
     */
    private val unlockedIds = mutableSetOf<Int>()

    private fun initView() {
        applyNoInsetsTo(binding.buttonsLayout)

        val extra = WindowInsetsHelper.getStatusBarHeight(this)
        // Receives the status bar height, the shared list, the start index, whether a lock
        // position exists, and the position itself. Tapping an item reports the start and then
        // goes through unlockMedia, which checks the balance.
        adapter = VideoPreviewVPAdapter(
            extra,
            listVideo,
            currentIndex,
            lockPos != -1,
            lockPos,
            object : VideoPreviewVPAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: CommUrlBean) {
                    user?.let { u ->
                        ServerReporter.reportTalentStart("12", u.uid)
                    }
                    unlockMedia(position, data.mid)
                }
            }
        )
        binding.photoPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = this@VideoPreviewActivity.adapter
            // 设置切换动画
            setPageTransformer(DepthPageTransformer())
            // The start page is set without animation, before the page callback is registered.
            setCurrentItem(currentIndex, false)
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.recyclerList.apply {
            // 水平排列
            val layoutManager = LinearLayoutManager(this@VideoPreviewActivity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            this@VideoPreviewActivity.binding.recyclerList.layoutManager = layoutManager
            profileAdapter = ProfilePreviewAdapter(this@VideoPreviewActivity)
            this@VideoPreviewActivity.binding.recyclerList.adapter = profileAdapter
            // The thumbnails share the pager's list object, so a changed isLocked shows in both
            // adapters once each is notified.
            profileAdapter?.setItems(listVideo)
        }

        user?.also { u ->
            binding.nameText.text = u.firstName

            Glide.with(this).load(u.icon).into(binding.avatarImage)
        }

        bottomBinding.llcPc.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            logPrivateClick("pc")

            // When requestBluetoothPermission returns true, opening the call page is left to
            // onBluetoothResult.
            if (requestBluetoothPermission().not()) {
                openPcPage()
            }
        }
        bottomBinding.ivGift.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            createConversationAndShowGift()
            logPrivateClick("gift")
        }
        binding.ivBackBtn.setDebouncedClickListener {
            exitPage()
            logPrivateClick("back")
        }
        bottomBinding.ivChat.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            logPrivateClick("chat")
            // Without a user extra, the chat tap only logs.
            user?.let {
                presenter.sayHi(it)
            }
        }
        binding.ivReportBlack.setDebouncedClickListener {
            user?.let {
                ReportAndBlockHelper.showReportAndBlockDialog(
                    supportFragmentManager,
                    ReportAndBlockHelper.ReportParameter(
                        it.id.toLong(),
                        it.unionUid,
                        it.appId,
                        "profile",
                        AppConstants.ChatScene.profile
                    )
                )
            }
        }
        // Restyles the shared bottom bar for this screen: icon above label, a 23-unit icon, no
        // label margin, and 13sp text showing the user's privateCallFee.
        bottomBinding.llcPc.orientation = LinearLayout.VERTICAL
        val rightIconLayoutParams = bottomBinding.rightIcon.layoutParams as? LinearLayoutCompat.LayoutParams
        rightIconLayoutParams?.width = ResourceHelper.intToPxApp(23)
        rightIconLayoutParams?.height = ResourceHelper.intToPxApp(23)

        val actionLabelLayoutParams = bottomBinding.actionLabel.layoutParams as? LinearLayoutCompat.LayoutParams
        actionLabelLayoutParams?.marginStart = 0
        bottomBinding.actionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        user?.also { u ->
            bottomBinding.actionLabel.text = ResourceHelper.getFormattedString(R.string.profile_call_x, u.privateCallFee)
        }

        // registerOnPageChangeCallback 触发时，指示器可能还未创建
        if (pictureIndicator == null) {
            pictureIndicator = ProfilePictureIndicator(this, this)
        }

        pictureIndicator?.attachTo(binding.flTopIndicator)
        // 初始化：全部显示为线段，然后高亮当前位置
        val pictureTypes = ArrayList<LineLockType>()
        // Adds one plain line segment per media item; lock state is not shown in the indicator
        // here.
        for (i in listVideo.indices) {
            pictureTypes.add(LineLockType.TypeLine)
        }
        pictureIndicator?.setItems(pictureTypes)

        val size = listVideo.size
        // Skips highlighting when the start index is out of range; for example, index 5 with 3
        // items leaves nothing selected.
        if (currentIndex in 0 until size) {
            pictureIndicator?.setSelectedIndex(currentIndex)
        }

        // 手动触发一次
        val commUrlBean = try {
            // Repeats the lock check from onPageSelected for the start page. An out-of-range index
            // yields null, so no dialog is shown.
            listVideo[currentIndex]
        } catch (e: Exception) {
            null
        }
        if (commUrlBean?.isLocked == true) {
            showUnlockDialog(currentIndex, commUrlBean)
        }
    }

    /**
     * Plays the sent gift on the gift display; a null gift shows nothing.
     */
    private fun sendGift(gift: AppConfigInformation.Gift?) {
        binding.giftDisplay?.let {
            gift?.let {
                binding.giftDisplay.showGift(gift, this@VideoPreviewActivity)
            }
        }
    }

    // ===== Gift support =====
    private val giftPresenter: BaseSendGiftPresenter = BaseSendGiftPresenter.create(object : BaseSendGiftPresenter.SendGiftHost {
        // A sent gift is animated on this page, and a store request from the gift dialog is routed
        // to showGiftRecharge.
        override fun onGiftSent(gift: AppConfigInformation.Gift?, isKeyboardShown: Boolean) {
            handleGiftSent(gift, isKeyboardShown)
        }

        override fun openStore(storeTip: StoreTip?, storeChannel: AppConstants.StoreChannel?, gift: AppConfigInformation.Gift?) {
            showGiftRecharge(storeChannel)
        }
    }, false, "profile_story", AppConstants.StoreChannel.private_gift, "profile_story")

    /**
     * Chains three steps: create the conversation with the profile user, load the current user,
     * then bind both to giftPresenter and open the gift dialog. If either step yields null or an
     * error, no dialog appears.
     */
    private fun createConversationAndShowGift() {
        val u = user ?: return
        ConversationHelper.getInstance().createNewConversation(u.uid, object : FetchCallback<CombinedConversationWrapper> {
            override fun onFetched(wrapper: CombinedConversationWrapper?) {
                if (wrapper != null) {
                    CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                        override fun onUserLoaded(user: OldUser?) {
                            if (user != null) {
                                giftPresenter.onConversationBound(user, wrapper, "")
                                giftPresenter.showGiftDialog("ChatMsg")
                            }
                        }
                    })
                }
            }

            override fun onError(error: String?) {}
        })
    }

    private fun handleGiftSent(gift: AppConfigInformation.Gift?, isKeyboardShown: Boolean) {
        sendGift(gift)
    }

    /**
     * Offers the first-recharge dialog while it is available, and otherwise the store, falling
     * back to the private_gift channel when none is given.
     */
    private fun showGiftRecharge(storeChannel: AppConstants.StoreChannel?) {
        val firstRechargeHelper = FirstRechargeHelper.getInstance()
        if (firstRechargeHelper.isAvailable()) {
            // Example: the convoGift channel uses the tag gift, and any other channel, including
            // null, uses get_coins.
            val tag = if (AppConstants.StoreChannel.convoGift == storeChannel) {
                "gift"
            } else {
                "get_coins"
            }
            val rechargeDialog = firstRechargeHelper.showDialog(tag, this@VideoPreviewActivity, "gift_sent", "gift")
            rechargeDialog?.showDialog(supportFragmentManager)
        } else {
            val storeLauncher = StoreLauncher.Builder()
                .setStoreChannel(storeChannel ?: AppConstants.StoreChannel.private_gift)
                .setStoreTip(StoreTip.common)
                .setIsFg(false)
                .setBackendStoreSource("private_gift")
                .setRechargeReason("private_gift")
                .build()
            storeLauncher.openStore(this)
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    // ===== Unlock Dialog =====
    private fun showUnlockDialog(idx: Int, video: CommUrlBean) {
        // 下滑锁定弹窗只展示一次
        if (unlockDialogShowing) return
        // The cost is videoPrice for a video and picPrice otherwise. Pay reports the start, runs
        // unlockMedia and logs; cancel only logs. Dismissal drops the reference, so later
        // dismissSafely calls do nothing.
        unlockDialog = UnlcokDialog()
            .setUnlockCost(if (video.isVideo) videoPrice else picPrice)
            .setTarget(idx, video.mid)
            .setListener(object : UnlcokDialog.UnlockListener {
                override fun onUnlock(position: Int, mid: String) {
                    user?.let {
                        ServerReporter.reportTalentStart("12", it.uid)
                    }
                    unlockMedia(position, mid)
                    logPrivateClick("pay")
                }

                override fun onCancel() {
                    logPrivateClick("no")
                }

                override fun onDismiss() {
                    unlockDialog = null
                }
            })
        unlockDialog?.showDialog(supportFragmentManager)
        unlockDialogShowing = true
    }

    /**
     * Called from unlockMedia after the balance check, and it needs a non-null user. On a result
     * it dismisses the dialog, clears isLocked on the item, refreshes both adapters at that index
     * and records the index.
     */
    private fun requestUnlock(idx: Int, mid: String) {
        val u = user!!
        SecretMediaManager.getInstance().unlockMedia(u.uid, mid,
            CurrentUserHelper.getInstance().getCurrentUserToken(), object : ResultCallback<Media> {
                override fun onResult(t: Media?) {
                    unlockDialog?.dismissSafely()
                    try {
                        val list = listVideo
                        list[idx].isLocked = false
                        adapter.notifyItemChanged(idx)
                        profileAdapter?.notifyItemChanged(idx)
                    } catch (ignored: Exception) {
                    }
                    // Recorded even if updating the list above threw.
                    unlockedIds.add(idx)
                }

                override fun onError(err: Throwable?) {
                }
            })
    }

    /**
     * With no unlocks, no result is set before finishing.
     */
    override fun exitPage() {
        if (unlockedIds.isNotEmpty()) {
            val data = Intent().apply {
                // The extra holds pager positions, not media ids.
                putExtra("unlock_list", unlockedIds.toIntArray())
            }
            setResult(RESULT_OK, data)
        }
        finish()
    }

    /// 音视频通话相关
    fun openPcPage() {
        val u = user ?: return
        // The entrance is "profile_story_unlock" only when the current page is at or past lockPos.
        // The call price is the user's private call fee.
        val entrance = if (lockPos != -1 && currentIndex >= lockPos) {
            "profile_story_unlock"
        } else {
            "profile_story"
        }
        // Example: lockPos 3 with page 5 gives profile_story_unlock, while lockPos -1 always gives
        // profile_story.
        PcHelper
            .newBuilder(u)
            .setPrice(u.privateCallFee)
            .setStoreChannel(AppConstants.StoreChannel.private_pc)
            .setUgcMode(AppInformationHelper.getInstance().isUgcMode)
            .setPcSource("private_pc")
            .setSubSource(entrance)
            .setFrom(profileFrom)
            .build()
            .show(this)
    }

    /**
     * Continues the call request after the permission flow started by the bottom call button.
     */
    override fun onBluetoothResult() {
        openPcPage()
    }

    /**
     * Needs a user and a valid position; otherwise it returns without doing anything. It records
     * the item as pending, loads the current user's balance, and then either unlocks or opens the
     * store.
     */
    fun unlockMedia(position: Int, mediaId: String) {
        val targetUser = user ?: return
        val video = try {
            listVideo[position]
        } catch (ignored: Exception) {
            null
        }
        if (video != null) {
            val price = if (video.isVideo) videoPrice else picPrice
            // Kept so onChargeSuccessUnlockMediaEvent can retry this same item after a recharge.
            pendingIndex = position
            pendingMediaId = mediaId

            CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                override fun onUserLoaded(ouser: OldUser?) {
                    ouser?.apply {
                        // Example: a video at the default price 20 with a balance of 15 opens the
                        // store with a fee of 20; a balance of 20 or more unlocks it.
                        if (money >= price) {
                            requestUnlock(position, mediaId)
                            unlockDialog?.dismissSafely()
                        } else {
                            StoreLauncher.Builder()
                                .setStoreChannel(AppConstants.StoreChannel.private_locked)
                                .setStoreTip(StoreTip.common)
                                .setIsFg(false)
                                .setPcFee(price)
                                .setTargetUid(targetUser.uid)
                                .setBackendStoreSource(AppConstants.StoreChannel.private_locked.tag)
                                .setRechargeReason("pc")
                                .build()
                                .openStore(this@VideoPreviewActivity)
                        }
                    }
                }
            })
        }
    }

    /**
     * Created in readIntentExtras. clearHandler removes every pending callback and message, then
     * drops the reference.
     */
    private var handler: Handler? = null
    private fun clearHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * A value of -1 and an empty id mean nothing is pending. Both are set by unlockMedia and are
     * not reset in this class.
     */
    private var pendingIndex = -1
    private var pendingMediaId: String = ""

    /**
     * Sticky, so a ReloadEvent posted earlier is still delivered to this subscriber. It is removed
     * at once so it is handled only once, then any pending unlock is retried, which checks the
     * balance again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChargeSuccessUnlockMediaEvent(event: ReloadEvent?) {
        event?.let {
            EventBus.getDefault().removeStickyEvent(event)

            if (pendingIndex >= 0 && pendingMediaId.isNotEmpty()) {
                unlockMedia(pendingIndex, pendingMediaId)
            }
        }
    }

    /**
     * Releases the pager adapter's players, unregisters the page callback and drops pending
     * handler messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        adapter.releasePlayers()
        binding.photoPager.unregisterOnPageChangeCallback(pageChangeCallback)
        clearHandler()
        updateListener(this, false)
    }

    /**
     * pcg_uid is an empty string when there is no user.
     */
    private fun logUnlockClick(enterMode: String, entrance: String) {
        val m = mutableMapOf<String, String>()
        m["pcg_uid"] = user?.uid?.toString() ?: ""
        m["entrance"] = entrance
        m["enter_mode"] = enterMode
        EventTracker.logEventMapped("PCG_PROFILE_UNLOCK_CLICK", m)
    }

    private fun logPrivateClick(action: String) {
        EventTracker.logEventWithParamAgain("PRIVATE_CLICK", "action", action)
    }

    override fun onUserError() {
        ToastUtils.showStringShort(R.string.str_system_error_please_retry)
    }

    override fun onUserBlocked(blockedUserId: Long) {
        finish()
    }

    /**
     * The chat source is profile_hi_chat when the conversation came from a say-hi, otherwise
     * profile_chat.
     */
    override fun showConversation(combinedConversationWrapper: CombinedConversationWrapper, isHi: Boolean) {
        ActivityNavigator.openChatWithFrom(
            this,
            combinedConversationWrapper, if (isHi) "profile_hi_chat" else "profile_chat"
        )
    }


    /**
     * This override and the lifecycle overrides around it only wrap the base calls in
     * instrumentation hooks.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
