/*
 * Shows another user's profile: a swipeable cover-photo pager, story and private-album strips,
 * hashtag chips, a two-column basic-info grid, and bottom buttons for chat, private call, gift and
 * report/block. On create, intent extras fill `user`, `mFrom` and the screen-based sizes, and then
 * `presenter` is attached with the user's uid. After that come the view setup, click wiring, the
 * online-status listener and `presenter.load()`. The presenter answers through the `ProfileView`
 * callbacks; `showProfile` fills each section and refills the shared `publicPics`/`privatePics`
 * lists. Media previews opened with request codes 136 and 137 return unlocked indices to
 * `onActivityResult`, which marks entries in those same lists.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.follow.FollowCountBean
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.data.userprofile.GetUserBean
import com.renmeto.videochat.app.data.userprofile.ProfileBasic
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.NameRenderHelper
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter
import com.renmeto.videochat.app.mvp.rvc.history.view.DepthPageTransformer
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.mvp.videocall.VideoCallStarter
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ServerReporter
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.ActProfileV2Binding
import com.google.android.flexbox.FlexboxLayoutManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.MapUtils.isNotEmptyText
import app.analytics.MapUtils.orDefault
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import im.ImClient
import im.ImManager
import g5.ImageLoader
import app.more.MoreDialogItem
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.calldialog.PcHelper
import app.calldialog.VideoCallListener
import v4.AgoraHelper
import profile.LineLockType
import profile.ProfilePresenter
import profile.ProfileView
import app.backpack.ticket.BackpackTicketManager

@NBSInstrumented
class ProfileV2Activity : BaseAgoraActivity(), ProfileView, ProfilePicAdapter.OnPictureClickListener {

    /**
     * Inflated on first access, which happens in `onCreate` at `setContentView`; every view lookup
     * in the class goes through this one instance.
     */
    private val binding: ActProfileV2Binding by lazy { ActProfileV2Binding.inflate(layoutInflater) }

    /**
     * Created lazily but usable only after `attach` in `parseIntentExtras`; `load` and
     * `checkConversation` both run after that call.
     */
    private val presenter: ProfilePresenter by lazy { ProfilePresenter() }
    /**
     * Set in `parseIntentExtras` to the track-source extra, or "" when it is absent; reading it
     * before `onCreate` has run would throw, because it is `lateinit`.
     */
    private lateinit var mFrom: String
    /**
     * Only sent in tracking as "tab" when `mFrom` is "pre_pc"; it is "" when the extra is missing.
     */
    private lateinit var mTypeFrom: String
    /**
     * Stays null unless the intent carries "Comm_CurrentIndex"; it is reported only in
     * PROFILE_ENTER and only for the "pre_pc" source.
     */
    private var coverPosition: Int? = null
    /**
     * Parcelled user from the intent, possibly null; most actions return early or fall back to
     * 0/"" when it is null.
     */
    private var user: User? = null

    // Banner 区域相关
    private var screenHeight = ResourceHelper.intToPxApp(463)
    /**
     * These three start from a fixed 463 dp base and are recomputed from the real screen width in
     * `parseIntentExtras`; the header sits 20 px-dp above the pager's bottom edge so the two
     * overlap.
     */
    private var coverTopMargin = screenHeight - ResourceHelper.intToPxApp(20)
    /**
     * Half the cover height minus 48 dp, in px; it becomes the scroll distance that drives the
     * title-bar fade.
     */
    private var coverHalfHeight = 0
    private var scrollFadeDistance = (screenHeight / 2 - ResourceHelper.intToPxApp(48)).toFloat()
    private var bottomMargin = 0
    private var scrollY = 0
    /**
     * Ensures SAY_HI_BUTTON_SHOW is reported at most once per activity instance, however often the
     * conversation check returns.
     */
    private var sayHiSent = false
    /**
     * Limits the "view_story" click event to the first story tap; later taps still open the
     * preview.
     */
    private var storyViewed = false
    /**
     * Latches PROFILE_ENTER to one report even if `showProfile` is delivered more than once.
     */
    private var enterTracked = false
    /**
     * Set while a thumbnail tap is moving the pager, and cleared on the next posted frame, so
     * repeated taps in the same frame are dropped.
     */
    private var pageSwitching = false
    private var showLockedMedia = true

    /**
     * Created on the main looper in `parseIntentExtras`; `clearHandler` drops its pending work and
     * nulls it in `onDestroy`.
     */
    private var handler: Handler? = null
    /**
     * Registered only when the user has a non-empty `mbxUid`, and removed in `onDestroy`.
     */
    private var imListener: ImClient.Listener? = null
    private var tabs: List<MoreDialogItem>? = null
    private var reportTab: MoreDialogItem? = null
    /**
     * Rebuilt on every `bindPhotoCover` call; `onActivityResult` refreshes it after photo unlocks.
     */
    private var coverAdapter: ProfileBackgroundVPAdapter? = null
    /**
     * Index into `publicPics` of the page last selected, after the modulo mapping in the page
     * callback.
     */
    private var currentPhotoIndex = 0
    /**
     * Raw pager position from the previous selection; it is passed as the "old" position before
     * being overwritten.
     */
    private var pageIndex = 0
    /**
     * Backgrounds cycled over basic-info grid items by position modulo five, so item 7 gets entry
     * 7 % 5 = 2, the third drawable.
     */
    private val hashtagBackgrounds = arrayListOf(
        R.drawable.corner_item_app_8,
        R.drawable.corner_item_app_9,
        R.drawable.corner_item_app_12,
        R.drawable.corner_item_app_7,
        R.drawable.corner_item_app_4
    )

    /**
     * Created on the first non-empty private list and reused after that, so it keeps the list it
     * was built with.
     */
    private var albumAdapter: ProfileAlbumAdapter? = null

    private val logger: Logger = LoggerFactory.getLogger(ProfileV2Activity::class.java)
    /**
     * Mirror of the private album shown in `rvPrivate`; indices returned from the album preview
     * address this list.
     */
    private val privatePics = mutableListOf<UserPictureCurt>()
    /**
     * Mirror of the cover pictures; page callbacks, cover clicks and photo-unlock results all
     * index into it.
     */
    private val publicPics = mutableListOf<UserPictureCurt>()
    private val tabIdPrimary = 1
    private val tabIdSecondary = 2
    private val tabIdTertiary = 3

    /**
     * Assigned in `onCreate` after the rest of setup; `onDestroy` unregisters it, so it must be
     * set before the activity is destroyed.
     */
    private lateinit var lifecycleHelper: AgoraHelper

    /**
     * Page name passed to the private-call builder; the deeplink popup entry is reported
     * separately from a normal profile visit.
     */
    private val currentSource: String
        get() = if (mFrom == "deeplink_pop") "profile_deeplink" else "profile"

    /**
     * Registered on `photoPager` in `initView`; it keeps adapter highlight state, exposure
     * tracking and `currentPhotoIndex` in step with swipes.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Maps the raw pager position onto `publicPics`; for example, with three pictures,
            // position 4 gives index 1.
            val realIndex = position % publicPics.size
            coverAdapter?.let { adapter ->
                binding.photoPager.post {
                    // Posted so the adapter is updated after the pager's current layout pass; it
                    // receives the old `pageIndex` before the next line replaces it.
                    adapter.setActivePositions(pageIndex, position)
                }
            }
            pageIndex = position

            //图片上报曝光
            try {
                // Private pictures report a "top_photo" exposure each time their page is selected;
                // any lookup failure is swallowed so swiping is never interrupted.
                val picture = publicPics[realIndex]
                if (picture.isPrivate()) {
                    EventTracker.logEventWithParamAgain(
                        "PROFILE_PRIVATEPHOTO_SHOW",
                        "from",
                        "top_photo"
                    )
                }
            } catch (e: Exception) {
            }

            currentPhotoIndex = realIndex
        }
    }

    /**
     * Common parameters for analytics events; with a null user, `toString()` on the null uid and
     * app id yields the text "null", while the country falls back to "".
     */
    val trackingParams: Map<String, String>
        get() {
            val map = HashMap<String, String>()
            map["source"] = "profile"
            map["with_uid"] = user?.uid.toString()
            map["with_dwh_app_id"] = user?.manageAppId.toString()
            map["with_country"] = user?.nation ?: ""
            return map
        }

    /**
     * Presenter callback: passes the chosen gift straight to the on-screen gift animation.
     */
    override fun showGift(gift: AppConfigInformation.Gift?, fromPacks: Boolean) {
        sendGift(gift)
    }

    /**
     * Shown after a gift cannot be sent: the first-recharge dialog takes precedence and returns
     * early, and otherwise the store opens.
     */
    override fun showGiftSent(storeTip: StoreTip?, channel: AppConstants.StoreChannel?) {

        if (FirstRechargeHelper.getInstance().isAvailable()) {
            // Gift-flow channels report as "gift", everything else as "get_coins"; the deeplink
            // entry overrides both with "profile_deeplink".
            val tempSource = if (channel == AppConstants.StoreChannel.convoGift) {
                "gift"
            } else {
                "get_coins"
            }
            val rechargeR = if (mFrom == "deeplink_pop")
                "profile_deeplink" else tempSource

            FirstRechargeHelper.getInstance().showDialog(
                rechargeR,
                this,
                "gift_sent",
                "gift"
            )?.showDialog(
                supportFragmentManager
            )
            return
        }
        // A missing channel defaults to `gift_send`, and deeplink entry again replaces whatever
        // channel was chosen.
        val t_channel = channel ?: AppConstants.StoreChannel.gift_send
        val temp_channel =
            if (mFrom == "deeplink_pop") AppConstants.StoreChannel.profile_deeplink else t_channel
        StoreLauncher.Builder()
            .setStoreChannel(temp_channel)
            .setStoreTip(StoreTip.common)
            .setIsFg(false)
            .setBackendStoreSource("gift_sent")
            .setRechargeReason("gift")
            .build()
            .openStore(this)

    }

    private fun sendGift(gift: AppConfigInformation.Gift?) {
        binding.giftDisplay.showGift(gift, this)
    }

    /**
     * Hides the call guide bubble first so it does not outlive the page, then closes.
     */
    override fun exitPage() {
        binding.bottomButtons.pcStatus.hideGuide()
        finish()
    }

    /**
     * Store channel shared by gift and private-call flows; it switches only on the deeplink
     * source.
     */
    override fun getGiftSource(): AppConstants.StoreChannel {
        return if (mFrom == "deeplink_pop") {
            AppConstants.StoreChannel.profile_deeplink
        } else {
            AppConstants.StoreChannel.profile
        }
    }

    /**
     * Thumbnail tap from `ProfilePicAdapter`: it jumps the pager to `position`, and the page
     * callback then handles tracking and highlight.
     */
    override fun onPictureClick(position: Int) {
        try {
            if (!pageSwitching) {
                pageSwitching = true
                binding.photoPager.currentItem = position
                binding.photoPager.post { pageSwitching = false }
            }
            logger.debug("updateSelect{}", position)
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    override fun showChatUser(user: User) {
        ActivityNavigator.openChatForMatch(
            this,
            user.toMatchUser(),
            "history_match"
        )
    }

    /**
     * Main presenter callback: reports the entry event, shows the call price, then binds each
     * section in turn, with the cover pager last.
     */
    override fun showProfile(profileFullData: GetUserBean) {
        // 更新UI显示资料卡信息
        val profile = profileFullData
        val binding = binding
        val privateList = profile.privateList
        trackEnter(if (privateList != null) privateList.size else 0)
        // Only the soonest-expiring coupon is considered when discounting the displayed price.
        val coupon: PcCouponTicket? = BackpackTicketManager.getSoonestExpiringCoupon()
        // Copies the fresh call fee onto the cached user. The coupon discount is applied only when
        // `isPrivateCallFee` is false; if there is no coupon, the plain fee is shown. With no
        // profile user, the price is hidden.
        profile.user?.let {
            user?.privateCallFee = it.privateCallFee
            ResourceUtils.setFormattedText(
                R.string.per_time,
                binding.tvPrice,
                if (!it.isPrivateCallFee) (coupon?.getDiscountPrice(
                    it.privateCallFee,
                    it.isPrivateCallFee
                ) ?: it.privateCallFee) else it.privateCallFee
            )
            binding.tvPrice.visibility = View.VISIBLE
        } ?: run {
            binding.tvPrice.visibility = View.GONE
        }
        bindBaseInfo(profile.profileBasic)
        bindHashtags(profile.profileHashTag)
        bindStory(profile.videoList)
        bindPrivateAlbum(profile.privateList)
        bindPhotoCover(profile.picList)

    }

    /**
     * The say-hi exposure is counted only when no conversation exists yet; the icon switches to
     * the call-chat drawable once one does.
     */
    override fun onConversationChecked(hasConversation: Boolean) {
        if (!hasConversation && !sayHiSent) {
            AnalyticsHub.create("SAY_HI_BUTTON_SHOW")
                .addParams(trackingParams)
                .report()
            sayHiSent = true
        }

        binding.bottomButtons.ivChat.setImageResource(
            if (hasConversation) {
                R.drawable.iv_call_chat
            } else {
                R.drawable.iv_chat
            }
        )
    }

    override fun showMedia(
        followCount: FollowCountBean, picList: List<UserPictureCurt>,
        videoList: List<CommUrlBean>
    ) {
        // 媒体显示的具体实现，目前保持空实现
    }

    /**
     * Opens the chat screen with an action string from `getChatAction`, so "hi" chats and deeplink
     * entries are told apart.
     */
    override fun showConversation(combinedConversationWrapper: CombinedConversationWrapper, hi: Boolean) {
        ActivityNavigator.openChatWithFrom(
            this,
            combinedConversationWrapper,
            getChatAction(hi)
        )
    }

    /**
     * Copies only the unlock prices onto the cached user, and does nothing when that user is null;
     * it also derives `showLockedMedia` from `showLock`.
     */
    override fun showUser(user: User) {
        this.user?.let {
            it.unlockPicPrice = user.unlockPicPrice
            it.unlockVideoPrice = user.unlockVideoPrice
        }
        showLockedMedia = (user.showLock == 0)
    }

    /**
     * Presenter's loaded signal starts the private-call flow directly.
     */
    override fun onLoaded() {
        startPcCall()
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBlockUser(userId: Long) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful result for request 135 resumes the private-call flow and skips unlock
        // handling entirely.
        if (requestCode == 135 && resultCode == RESULT_OK) {
            startPcCall()
            return
        }

        if (resultCode != RESULT_OK) {
            return
        }

        // Unlock results arrive as an int array of positions; a missing or empty array ends
        // handling here.
        data?.getIntArrayExtra("unlock_list")?.toList()?.takeIf { it.isNotEmpty() }
            ?.let { unlockedIndices ->
                when (requestCode) {
                    // Cover previews: each in-range index is marked unlocked in `publicPics`.
                    // Out-of-range indices are skipped, so [0, 2] with two pictures unlocks only
                    // index 0.
                    REQUEST_PHOTO_UNLOCK -> {
                        unlockedIndices.forEach { position ->
                            publicPics.takeIf { position in it.indices }?.let {
                                it[position].unlockType = true
                            }
                            coverAdapter?.notifyDataSetChanged()
                        }
                        markLockTypes(publicPics)
                    }

                    // Album previews: same marking on `privatePics`, followed by a refresh of the
                    // album strip.
                    REQUEST_ALBUM_UNLOCK -> {
                        unlockedIndices.forEach { position ->
                            privatePics.takeIf { position in it.indices }?.let {
                                it[position].unlockType = true
                            }
                            albumAdapter?.notifyDataSetChanged()
                        }
                    }
                    else -> Unit
                }
            }
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // Presenter lifecycle follows the activity's start, stop and destroy in order.
        presenter.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Ad banner is resumed and paused together with the activity.
        binding.adsBanner.resume()

        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        binding.adsBanner.pause()
        super.onPause()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        presenter.onStop()
    }

    /**
     * Removes the IM listener, which may be null when none was registered. It then releases the
     * presenter and handler, and unregisters `lifecycleHelper`, pairing the `true` registration
     * made in `onCreate`.
     */
    override fun onDestroy() {
        ImManager.getInstance().removeListener(imListener)
        super.onDestroy()
        presenter.onDestroy()
        clearHandler()
        updateListener(lifecycleHelper, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Order matters here. `parseIntentExtras` sets `user`, `mFrom` and `screenHeight`, which
     * `initView` and the click handlers read. `bindImListener` triggers `presenter.load()` only
     * after the presenter is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        NBSAppInstrumentation.activityCreateBeginIns(this)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.onCreate()
        parseIntentExtras()
        initView()
        bindClickListeners()
        bindImListener()
        lifecycleHelper = AgoraHelper(this)
        updateListener(lifecycleHelper, true)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Tracks a guide click if the guide is visible, then stops when there is no user. Users where
     * `isFaker()` is true go through the review starter instead of the call dialog.
     */
    private fun startPcCall() {
        if (binding.bottomButtons.pcStatus.isGuideShowing()) {
            trackClick("guide_pc")
        }
        val currentUser = user ?: return
        if (currentUser.isFaker()) {
            VideoCallStarter.startInReview(currentUser.uid)
            return
        }
        // Deeplink entry uses source type 24 plus a deeplink source tag; every other entry uses 4
        // and "convo_pc".
        val pcSource = if (mFrom == "deeplink_pop") "profile_deeplink" else "convo_pc"
        val sourceType = if (mFrom == "deeplink_pop") 24 else 4
        val builder = PcHelper.newBuilder(currentUser).setSourceType(sourceType)
        if (mFrom == "deeplink_pop") {
            builder.setDeeplinkSource("profile_deeplink")
        }
        builder.setQuality(currentUser.isQuality())
        builder.setUgcMode(AppInformationHelper.getInstance().isUgcMode)
        builder.setPcSource(pcSource)
            .setPage(currentSource)
            .setFrom(mFrom)
            .setStoreChannel(getGiftSource())
            .setPcCallback(object : VideoCallListener {
                override fun onShow() {
                    trackClick("pc", "gem_enough" to "false")
                }

                override fun onDismiss() {
                    trackClick("pc", "gem_enough" to "true")
                }
            })
            .build()
            .show(this)
    }

    /**
     * Sends PROFILE_CLICK. Extra `params` are written after the base keys, so they can replace
     * "action", "from" or "pcg_uid". "pcg_pc" and "with_dwh_app_id" are written last and always
     * win.
     */
    private fun trackClick(
        action: String,
        vararg params: Pair<String, String>,
    ) {
        val map = linkedMapOf(
            "action" to action,
            "from" to mFrom,
            "pcg_uid" to (user?.uid?.toString() ?: ""),
        )
        // The entry tab is attached only for the "pre_pc" source.
        if (mFrom == "pre_pc") {
            map["tab"] = mTypeFrom
        }
        params.forEach { (key, value) ->
            map[key] = value
        }
        map["pcg_pc"] = user?.talentPc.toString()
        map["with_dwh_app_id"] = user?.manageAppId.toString()
        EventTracker.logEventMapped(
            "PROFILE_CLICK",
            map
        )
    }

    /**
     * Sends PROFILE_ENTER once. The latch is set before the null-user check, so a null user still
     * uses up the single report.
     */
    private fun trackEnter(privateSize: Int) {
        if (enterTracked) {
            return
        }
        enterTracked = true
        val u = user ?: return
        val map = linkedMapOf<String, String>()
        map["from"] = mFrom
        map["pcg_uid"] = u.id.toString()
        map["pcg_age"] = u.age.toString()
        map["pcg_country"] = u.nation ?: ""
        map["pcg_ver"] = u.appVersion ?: ""
        map["pcg_os"] = u.deviceType ?: ""
        map["talent_etp"] = u.talentEtp.toString()
        // `online` 0 means "in_call" and any other value means "available"; `setOnlineState`
        // writes 1 or 0 into the same field.
        map["pcg_state"] = when (u.online) {
            0 -> "in_call"
            else -> "available"
        }
        // `newTalent` -1 is "unknown", 1 is "true" and anything else is "false".
        map["new_pcg"] = when (u.newTalent) {
            -1 -> "unknown"
            1 -> "true"
            else -> "false"
        }
        map["pcg_pc"] = u.talentPc.toString()
        // "private" is "1" when the private list has at least one item, and otherwise "0".
        map["private"] = if (privateSize > 0) "1" else "0"
        if (mFrom == "pre_pc") {
            map["tab"] = mTypeFrom
            coverPosition?.let { map["cover_position"] = it.toString() }
        }
        map["with_dwh_app_id"] = u.manageAppId.toString()
        EventTracker.logEventWithMap("PROFILE_ENTER", map)
    }

    private fun parseIntentExtras() {
        handler = Handler(Looper.getMainLooper())
        // Cover height keeps a 463:360 ratio to screen width; for example, 1080 px wide gives 1080
        // * 463 / 360 = 1389 px.
        screenHeight = ResourceHelper.getScreenWidth() * 463 / 360
        coverTopMargin = screenHeight - ResourceHelper.intToPxApp(20)
        coverHalfHeight = screenHeight / 2 - ResourceHelper.intToPxApp(48)
        scrollFadeDistance = coverHalfHeight.toFloat()
        // Computed here, though no other code in this class reads it.
        bottomMargin = screenHeight - ResourceHelper.intToPxApp(85)
        user = intent.getParcelableExtra("Comm_User")
        mFrom = intent.getStringExtra("Comm_TrackSource") ?: ""
        mTypeFrom = intent.getStringExtra("ProfilePre_from") ?: ""
        if (intent.hasExtra("Comm_CurrentIndex")) {
            coverPosition = intent.getIntExtra("Comm_CurrentIndex", 0)
        }
        // A missing user attaches with uid -1 and app id 0; the conversation check is requested
        // right after attaching.
        presenter.attach(this, this, user?.uid ?: -1L, user?.manageAppId ?: 0)
        presenter.checkConversation()
        // 初始化tabs
        val tab1Name = getString(R.string.profile)
        val tab2Name = getString(R.string.vab)
        val reportName = getString(R.string.report_user)
        // Menu items built once with fixed ids 1, 2 and 3.
        tabs = listOf(
            MoreDialogItem(tab1Name, tabIdPrimary),
            MoreDialogItem(tab2Name, tabIdSecondary)
        )
        reportTab = MoreDialogItem(reportName, tabIdTertiary)
    }

    private fun initView() {

        applyNoInsetsTo(binding.separatorOne)

        binding.apply {
            // Sets the pager height to the computed cover height, and pushes the header down by
            // `coverTopMargin`; each step is skipped if the layout params are not
            // `ConstraintLayout` ones.
            photoPager.layoutParams?.let { params ->
                (params as? ConstraintLayout.LayoutParams)?.height = screenHeight
            }
            photoPager.registerOnPageChangeCallback(pageChangeCallback)

            headerLayout.layoutParams?.let { params ->
                (params as? ConstraintLayout.LayoutParams)?.topMargin = coverTopMargin
            }

            bottomButtons.pcStatus.hideGuide()
            bindUserInfo()
        }
    }

    /**
     * Starts the profile load in every case. Online-status queries are made only for a user whose
     * `mbxUid` has text.
     */
    private fun bindImListener() {
        presenter.load()
        if (user != null && user!!.mbxUid.isNotEmptyText()) {
            imListener = ImClient.Listener { imIds -> onImIdsReceived(imIds) }
            ImManager.getInstance().addListener(imListener)
            ImManager.getInstance().queryOnlineStatus(user?.mbxUid ?: "")
        }
    }

    /**
     * IM results may arrive off the main thread, so handling hops to it and ignores results once
     * the activity is finishing.
     */
    private fun onImIdsReceived(imIds: HashMap<String?, Boolean>) {
        ThreadExecutor.runOnMainThread {
            if (isFinishing) return@runOnMainThread
            try {
                val isOnline = imIds[user?.mbxUid]
                // A result map without this user's id leaves the shown status unchanged.
                if (isOnline == null) return@runOnMainThread
                setOnlineState(isOnline)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Writes the status back into the cached user as well, so later tracking sees the same value
     * the badge shows.
     */
    private fun setOnlineState(isOnline: Boolean) {
        user?.online = if (isOnline) 1 else 0
        binding.tvUserOnline.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    private fun bindStory(videoList: List<CommUrlBean>?) {
        binding.apply {
            // Marks every story item as a video in place before handing the list to the adapter;
            // an empty or null list hides the whole section.
            if (!videoList.isNullOrEmpty()) {
                videoList.forEach { item ->
                    item.isVideo = true
                }
                rvStory.layoutManager = LinearLayoutManager(
                    this@ProfileV2Activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                rvStory.adapter = ProfileStoryAdapter(videoList) { index ->
                    onStoryClick(
                        videoList,
                        index
                    )
                }
                tvStoryTitle.visibility = View.VISIBLE
                rvStory.visibility = View.VISIBLE
            } else {
                tvStoryTitle.visibility = View.GONE
                rvStory.visibility = View.GONE
            }
        }
    }


    /**
     * Opens the preview at the tapped index with request code 0, so no unlock result is handled
     * for stories.
     */
    private fun onStoryClick(videoList: List<CommUrlBean>, position: Int) {
        user?.also { user ->
            if (!storyViewed) {
                storyViewed = true
                trackClick(
                    "view_story",
                    "story_num" to videoList.size.toString()
                )
            }
            ActivityNavigator.openVideoPreview(
                this,
                user,
                videoList.toList(),
                position,
                -1,
                mFrom,
                0
            )
        }
    }


    /**
     * Fills the header from the intent user before the server profile arrives; with a null user,
     * nothing is bound.
     */
    private fun bindUserInfo() {
        user?.let {
            binding.apply {
                // The same icon URL feeds both the round avatar and the collapsed-title cover
                // image.
                ImageLoader.getInstance().loadImage(avatarImage, it.icon)
                ImageLoader.getInstance().loadImage(coverImage, it.icon)
                val name = it.firstName.orDefault()
                bottomButtons.freeTrialBadge.setVisibleOrGone(
                    it.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial()
                )

                // The name is written only when `NameRenderHelper` allows it, and then to both the
                // header and the collapsed title.
                if (NameRenderHelper.canShowName(tvUserName, name, it.uid)) {
                    tvUserName.text = name
                    languageText.text = name
                }

                incomeText.text = it.age.toString()
                // Country flag comes from the country name when there is one, and otherwise from
                // the country code.
                if (!TextUtils.isEmpty(it.nation)) {
                    shareButton.setImageResource(
                        EventTracker.getCountryFlagResId(
                            this@ProfileV2Activity,
                            it.nation.orDefault()
                        )
                    )
                } else {
                    shareButton.setImageResource(
                        EventTracker.getFlagResIdByCode(
                            this@ProfileV2Activity,
                            it.nationCode.orDefault()
                        )
                    )
                }

                statusText.text = it.nation.orDefault()

                // Introduction is shown only when it has text; otherwise its visibility stays as
                // the layout defines it.
                if (it.introduction.isNotEmptyText()) {
                    weightText.setVisibleOrGone(true)
                    weightText.text = it.introduction.orDefault()
                }
            }
        }
    }


    /**
     * A non-empty list replaces `privatePics` and shows the strip, while an empty or null list
     * hides it and leaves `privatePics` as it was.
     */
    private fun bindPrivateAlbum(privateList: List<UserPictureCurt>?) {
        binding.apply {
            if (!privateList.isNullOrEmpty()) {
                privatePics.clear()
                privatePics.addAll(privateList)

                // 设置RecyclerView
                rvPrivate.layoutManager = LinearLayoutManager(
                    this@ProfileV2Activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                // 如果适配器不存在，创建适配器
                if (albumAdapter == null) {
                    // Built only once; later calls reattach the same adapter, which still holds
                    // the list it was created with.
                    albumAdapter = ProfileAlbumAdapter(privateList) { position ->
                        onAlbumItemClick(privateList, position)
                    }
                }

                rvPrivate.adapter = albumAdapter!!

                tvPrivateTitle.visibility = View.VISIBLE
                rvPrivate.visibility = View.VISIBLE
            } else {
                tvPrivateTitle.visibility = View.GONE
                rvPrivate.visibility = View.GONE
            }
        }
    }


    /**
     * Converts the album to preview items that carry lock state and media id. The preview opens
     * with `REQUEST_ALBUM_UNLOCK`, so unlocked positions return to `onActivityResult`.
     */
    private fun onAlbumItemClick(privateList: List<UserPictureCurt>, position: Int) {
        user?.also { user ->
            if (privateList.isNotEmpty()) {
                privateList.map { it ->
                    CommUrlBean(it.getPicUrl(), false, it.isVideo(), it.isLocked(), it.mediaId)
                }.also { urls ->
                    ServerReporter.reportTalentStart("10", user.uid)
                    ActivityNavigator.openVideoPreview(
                        this,
                        user,
                        urls.toList(),
                        position,
                        -1,
                        mFrom,
                        REQUEST_ALBUM_UNLOCK
                    )
                }
            }
        }
    }

    /**
     * Maps each picture to `TypeLock` or `TypeLine` according to `isLocked()`, keeping input
     * order.
     */
    private fun markLockTypes(pictures: MutableList<UserPictureCurt>): List<LineLockType> {
        return pictures.map {
            if (it.isLocked()) {
                LineLockType.TypeLock
            } else {
                LineLockType.TypeLine
            }
        }
    }

    /**
     * A null list leaves the pager as it was. An empty list gets one avatar-only entry added in
     * place, using the user's icon, or is dropped when there is no user.
     */
    private fun bindPhotoCover(picList: MutableList<UserPictureCurt>?) {
        // 列表为空时，用 user.icon 补一个封面项
        val finalPicList = picList
        if (finalPicList == null) {
            return
        }
        if (finalPicList.isEmpty()) {
            val currentUser = user
            if (currentUser == null) {
                return
            }
            val fallbackAvatar = UserPictureCurt().apply {
                thumbnail = currentUser.icon
            }
            finalPicList.add(fallbackAvatar)
        }

        // `publicPics` is refilled before the adapter is built, so page callbacks and clicks index
        // the same pictures the pager shows.
        publicPics.clear()
        finalPicList.also { pictures ->
            publicPics.addAll(pictures)
        }

        finalPicList.also { pictures ->
            markLockTypes(pictures)
        }

        binding.apply {
            photoPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // 创建新的适配器
            coverAdapter = ProfileBackgroundVPAdapter(finalPicList) { position ->
                onCoverClick(position)

            }

            photoPager.adapter = coverAdapter
            photoPager.setPageTransformer(DepthPageTransformer())
            // Resets to the first page without animation; the indicator is then sized to the final
            // list, including any avatar placeholder.
            photoPager.setCurrentItem(0, false)

            lineIndicator.bindViewPager(photoPager, finalPicList.size)
            LinearLayoutManager(this@ProfileV2Activity).orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * Uses `position` directly as an index into `publicPics`. A private video is tracked as
     * "private_albums" and a private photo as "top_photo", with tracking failures swallowed.
     */
    private fun onCoverClick(position: Int) {
        user?.also { user ->
            try {
                val picture = publicPics[position]
                if (picture.isPrivate()) {
                    trackClick(if (picture.isVideo()) "private_albums" else "top_photo")
                }
            } catch (e: Exception) {
            }
            publicPics.map {
                CommUrlBean(it.getPicUrl(), false, it.isVideo(), it.isLocked(), it.mediaId)
            }.also { urls ->
                ServerReporter.reportTalentStart("10", user.uid)
                // Opens the preview with `REQUEST_PHOTO_UNLOCK`, so unlocks made there come back
                // to `onActivityResult` and mark `publicPics`.
                ActivityNavigator.openVideoPreview(
                    this,
                    user,
                    urls.toList(),
                    position,
                    -1,
                    mFrom,
                    REQUEST_PHOTO_UNLOCK
                )
            }
        }
    }

    private fun bindHashtags(profileHashTag: List<String>?) {

        binding.apply {
            if (!profileHashTag.isNullOrEmpty()) {
                // `FlexboxLayoutManager` wraps chips onto new lines; an empty or null list hides
                // the title and the list.
                rvHashtags.layoutManager = FlexboxLayoutManager(this@ProfileV2Activity)
                rvHashtags.adapter =
                    BaseRecyclerViewAdapter<String>(this@ProfileV2Activity, profileHashTag.toMutableList(), R.layout.item_hashtag)
                    { view, item, i ->
                        bindHashtagItem(view, item, i)
                    }
                tvHashtagsTitle.visibility = View.VISIBLE
                rvHashtags.visibility = View.VISIBLE
            } else {
                tvHashtagsTitle.visibility = View.GONE
                rvHashtags.visibility = View.GONE
            }
        }
    }

    private fun bindHashtagItem(view: View, item: String, position: Int) {

        view.also {
            // The root view of `R.layout.item_hashtag` must itself be a `TextView`, or this cast
            // throws.
            val textView = view as TextView
            textView.text = item

        }

    }

    private fun bindBaseInfo(profileBasic: List<ProfileBasic>?) {

        binding.apply {
            if (!profileBasic.isNullOrEmpty()) {
                // Two-column grid of basic-info items, hidden together with its title when the
                // list is empty or null.
                rvBaseInfo.layoutManager = GridLayoutManager(this@ProfileV2Activity, 2)
                rvBaseInfo.adapter = BaseRecyclerViewAdapter<ProfileBasic>(
                    this@ProfileV2Activity,
                    profileBasic.toMutableList(),
                    R.layout.item_body_info
                )
                { view, item, position ->
                    bindBaseInfoItem(view, item, position)
                }
                tvBaseInfoTitle.visibility = View.VISIBLE
                rvBaseInfo.visibility = View.VISIBLE
            } else {
                tvBaseInfoTitle.visibility = View.GONE
                rvBaseInfo.visibility = View.GONE
            }

        }

    }

    private fun bindBaseInfoItem(view: View, item: ProfileBasic, position: Int) {
        val background = view.findViewById<LinearLayoutCompat>(R.id.groupBg)
        // Background is picked by position modulo the five-entry list, so neighbouring cells
        // differ.
        val bgId = hashtagBackgrounds[position % hashtagBackgrounds.size]
        background.setBackgroundResource(bgId)

        val icon = view.findViewById<ImageView>(R.id.itemBodyIcon)
        // Icon is loaded through Glide with this activity as its lifecycle owner.
        Glide.with(this).load(item.icon).into(icon)

        val value = view.findViewById<TextView>(R.id.itemTextTv)
        value.text = item.value
    }

    private fun setupListeners() {
        with(binding) {

            // 滚动时渐变标题栏相关控件的透明度
            scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                this@ProfileV2Activity.scrollY = scrollY

                // 基于滚动位置动态更新透明度
                if (scrollY > scrollFadeDistance) {
                    // Fade starts only past `scrollFadeDistance`. For example, with a distance of
                    // 400 and a `scrollY` of 600, alpha is (600 - 400) / 400 = 0.5: the title
                    // parts show at 0.5 and the price at 1 - 0.5.
                    val alpha = (scrollY - scrollFadeDistance) / scrollFadeDistance

                    // 更新分隔符透明度
                    separatorThree.alpha = alpha.toFloat()
                    // 更新图片透明度
                    coverImage.alpha = alpha.toFloat()
                    // 更新字体透明度
                    languageText.alpha = alpha.toFloat()
                    tvPrice.alpha = 1f - alpha.toFloat()
                } else {
                    // 当接近顶部时立即重置为完全透明
                    separatorThree.alpha = 0f
                    // At or above the fade start, the collapsed title parts are hidden outright
                    // and the price is fully shown.
                    coverImage.alpha = 0f
                    languageText.alpha = 0f
                    tvPrice.alpha = 1f
                }
            }
        }
    }

    private fun bindClickListeners() {
        setupListeners()
        with(binding) {
            // 聊天图标点击
            bottomButtons.ivChat.setDebouncedClickListener {
                // Chat opens through the presenter only with a user, but the "convo" click is
                // tracked either way.
                user?.also { u ->
                    presenter.openConversation(u)
                }
                trackClick("convo")
            }

            // PC 按钮点击
            bottomButtons.llcPc.setDebouncedClickListener {
                // `startPcCall` runs here only when `requestBluetoothPermission()` returns false.
                if (!requestBluetoothPermission()) {
                    startPcCall()
                }
            }

            // 礼物图标点击
            bottomButtons.ivGift.setDebouncedClickListener {
                // The gift button goes through `presenter.startChat` and is tracked as "gift".
                user?.also { u ->
                    presenter.startChat(u)
                }
                trackClick("gift")
            }

            // 更多按钮点击 - 显示举报和拉黑对话框
            ivReportAndBlock.setDebouncedClickListener {
                // A missing user sends zero ids to the report/block dialog; a block then comes
                // back through `onBlockUser`, which closes the page.
                ReportAndBlockHelper.showReportAndBlockDialog(
                    supportFragmentManager,
                    ReportAndBlockHelper.ReportParameter(
                        user?.uid ?: 0L,
                        user?.unionUid ?: 0L,
                        user?.manageAppId ?: 0,
                        "profile",
                        AppConstants.ChatScene.profile,
                        trackOrigin = mFrom
                    )
                )
            }

            // 返回按钮
            ivBack.setDebouncedClickListener {
                finish()
            }
        }
    }

    private fun clearHandler() {
        // Drops every pending callback and message before releasing the handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun getChatAction(hi: Boolean): String {
        // Deeplink entry overrides the hi/normal distinction with a single "profile_deeplink"
        // action.
        if (mFrom == "deeplink_pop") {
            return "profile_deeplink"
        }
        return if (hi) "profile_hi_chat" else "profile_chat"
    }

    companion object {
        /**
         * Request codes for cover and album previews; they are kept distinct from 135, which
         * `onActivityResult` uses to resume the call flow.
         */
        private const val REQUEST_PHOTO_UNLOCK = 136
        private const val REQUEST_ALBUM_UNLOCK = 137
    }

}
