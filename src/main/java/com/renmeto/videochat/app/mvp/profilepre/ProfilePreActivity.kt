/*
 * Shows a horizontally swipeable pager of user profile cards, opened at a given index with a list,
 * a request and a source tab passed in the launch intent. The activity is the view side of a
 * presenter: paging near the end asks the presenter for more cards, which come back through
 * showStaggeredCards and are appended to the adapter before their online flags are fetched. Card
 * actions (back, avatar, cover, gift, call) are routed from the adapter's listener to navigation,
 * report-and-block, chat or call dialogs. The presenter's lifecycle follows the activity's, and
 * lifecycle and input events are also forwarded to instrumentation hooks.
 */
package com.renmeto.videochat.app.mvp.profilepre

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import app.cards.VelriVexPresenter
import app.cards.VelriVexView
import app.calldialog.PcHelper
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListReq
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.mvp.rvc.history.view.DepthPageTransformer
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.ActProfilePreBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import im.ImManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Lifecycle, touch and key overrides call instrumentation hooks around the superclass calls.
 */
@NBSInstrumented
class ProfilePreActivity : BaseAgoraActivity(), VelriVexView {
    private val logger: Logger =
        LoggerFactory.getLogger(ProfilePreActivity::class.java)

    /**
     * Initial user list from the intent, handed to the adapter; an empty list when the extra is
     * absent.
     */
    private lateinit var mListUser: ArrayList<User>
    private var from: String? = null
    private val binding by lazy { ActProfilePreBinding.inflate(layoutInflater) }
    private lateinit var mAdapter: ProfilePreVPAdapter
    /**
     * Index of the page shown; read from the intent, then updated by the page callback so avatar
     * clicks report the page in view.
     */
    private var currentIndex = 0
    private lateinit var mPresenter: VelriVexPresenter
    /**
     * Starts as a default request and is replaced when the intent carries its JSON form.
     */
    private var request = FetchVelriVexListReq()
    /**
     * Tells the adapter which page was left and which was entered before updating currentIndex.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var initialSelection = true

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // On the first selection with currentIndex 0 the adapter is not told; e.g. opened at
            // index 3, a first selection of 3 calls onPageChanged(3, 3), while later moving to 4
            // calls onPageChanged(3, 4).
            if (!initialSelection || currentIndex != 0) {
                mAdapter.onPageChanged(currentIndex, position)
                currentIndex = position
            }
            initialSelection = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(binding.root)
        ArActSlidLayout(this).attachToActivity(this)
        // The presenter must exist before readIntentExtras, which calls its init.
        mPresenter = VelriVexPresenter()
        mPresenter.onCreate()
        readIntentExtras()
        // Runs after readIntentExtras because the adapter is built from mListUser and
        // currentIndex.
        initView()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun readIntentExtras() {
        val requestJson = intent.getStringExtra("ProfilePre_ReqString")
        if (requestJson != null) {
            request = JsonUtil.fromJson(requestJson, FetchVelriVexListReq::class.java)
        }
        // The refresh field is overwritten whatever the JSON held, before the presenter receives
        // the request.
        request.refresh = ""
        mPresenter.init(this, this, request)

        mListUser =
            intent.getParcelableArrayListExtra("ProfilePre_IUserList") ?: arrayListOf()
        // Defaults to 0, the first page, when the extra is missing.
        currentIndex = intent.getIntExtra("Comm_CurrentIndex", 0)
        from =
            intent.getStringExtra("ProfilePre_from")
    }

    /**
     * 将当前加载的 User 和 Online 对应起来添加到 User 中
     * @param users User集合
     * @param onlineStatus Online集合
     */
    private fun applyOnlineStatus(
        users: List<User>,
        onlineStatus: java.util.HashMap<String?, Boolean?>
    ) {
        // Users with no entry, or a null entry, keep their current online value; true becomes 1
        // and false 0. The adapter is not notified here.
        for (user in users) {
            val online: Boolean? = onlineStatus[user.mbxUid]
            if (online != null) {
                user.online = if (online) 1 else 0
            }
        }
    }

    private fun showGift(item: AppConfigInformation.Gift?) {
        // A null gift is ignored.
        if (binding.giftDisplay != null && item != null) {
            binding.giftDisplay.showGift(item, this)
        }
    }

    private fun initView() {
        // The status bar height is passed to the adapter so each page can offset its content below
        // it.
        applyNoInsets()
        val statusBarHeight = WindowInsetsHelper.getStatusBarHeight(this)
        mAdapter = ProfilePreVPAdapter(statusBarHeight, mListUser, currentIndex)
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.pager.adapter = mAdapter
        binding.pager.setPageTransformer(DepthPageTransformer())
        // Jumps without animation; the callback is registered only after this jump.
        binding.pager.setCurrentItem(currentIndex, false)
        mAdapter.setWaterfallPosition(currentIndex)
        from?.let { mAdapter.setTab(it) }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        mAdapter.setOnProfileActionListener(object : ProfilePreVPAdapter.OnProfileActionListener {
            override fun onBackClick() {
                finish()
            }

            override fun onAvatarClick(user: User) {
                ActivityNavigator.openProfileWithPre(this@ProfilePreActivity, user, "pre_pc", from, currentIndex)
            }

            // The presenter's next page of cards comes back through showStaggeredCards.
            override fun onNearEnd() {
                mPresenter.loadCards()
            }

            override fun onCoverClick(user: User) {
                // The non-null assertion throws if the user has no id.
                ReportAndBlockHelper.showReportAndBlockDialog(
                    supportFragmentManager,
                    ReportAndBlockHelper.ReportParameter(
                        user.id!!.toLong(),
                        user.unionUid,
                        user.manageAppId,
                        "water_fall_profile",
                        AppConstants.ChatScene.profile
                    )
                )
            }

            override fun onGiftClick(user: User) {
                mPresenter.startChat(user)
            }

            // Opens the call dialog with this screen's own source type, source label and store
            // channel.
            override fun onCallClick(user: User) {
                PcHelper.newBuilder(user)
                    .setSourceType(19)
                    .setPcSource("waterfall_pre_pc")
                    .setStoreChannel(AppConstants.StoreChannel.pre_pc)
                    .build()
                    .show(this@ProfilePreActivity)
            }
        })
    }

    /**
     * Cards are appended first; online status is then fetched for their uids and written onto the
     * same User objects when the callback runs.
     */
    override fun showStaggeredCards(users: List<User>) {
        mAdapter.addData(users)
        val uidList = users.map { it.mbxUid }
        ImManager.getInstance().fetchOnlineStatus(uidList) {
            onlineStatus -> applyOnlineStatus(users, onlineStatus)
        }
    }

    override fun onGiftSent(item: AppConfigInformation.Gift, finalSend: Boolean) {
        showGift(item)
    }

    override fun onUserBlocked(userId: Long) {
        // 移除被拉黑的用户，列表为空时关闭页面
        val currentUser = mAdapter.getUsers().firstOrNull { it.id == userId }
        if (currentUser != null) {
            mAdapter.getUsers().remove(currentUser)
        }

        // Finishes once no cards are left; otherwise the whole adapter is refreshed, even when no
        // user matched.
        if (mAdapter.getUsers().isEmpty()) {
            finish()
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onGiftDispatched(storeTip: StoreTip, request: AppConstants.StoreChannel) {//根据首充标签决定出现order dialog 还是 store
        // When the first-recharge offer is available, a convoGift channel gives the reason "gift"
        // and any other channel "get_coins"; showDialog may return null, in which case nothing is
        // shown.
        if (FirstRechargeHelper.getInstance().isAvailable()) {
            val rechargeReason =
                if (request == AppConstants.StoreChannel.convoGift) "gift" else "get_coins"
            FirstRechargeHelper.getInstance().showDialog(
                rechargeReason,
                this,
                "gift_sent",
                "gift"
            )?.showDialog(supportFragmentManager)
        } else {
            // Without the offer the store opens on the given channel with fixed tip, source and
            // recharge reason.
            StoreLauncher.Builder()
                .setStoreChannel(request ?: AppConstants.StoreChannel.gift_send)
                .setStoreTip(StoreTip.common)
                .setIsFg(false)
                .setBackendStoreSource("gift_sent")
                .setRechargeReason("gift")
                .build().openStore(this)
        }
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // Presenter start, stop and destroy follow the activity's own lifecycle calls.
        mPresenter.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        mPresenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
        // Unregistering stops page events from reaching the adapter after destruction.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
}
