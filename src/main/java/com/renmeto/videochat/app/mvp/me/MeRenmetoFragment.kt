/*
 * Shows the signed-in user's profile header (avatar, name, UID, VIP badge, avatar frame) and a
 * menu of entry points, and sends taps to help, profile, follow lists, store, backpack and points
 * screens. A presenter created in onCreate fetches the user and VIP state and calls back into
 * showUser and setVipState, which store the svip and vip flags and rebuild the menu. refreshMenu
 * rebuilds the whole menu from those flags and from helper state; ad listener callbacks and
 * EventBus events for lottery, subscription and mode changes also trigger it. The resumed flag
 * controls when queued deployment dialogs may appear, and the EventBus and AdsManager
 * registrations made in onCreate are undone in onDestroy.
 */
package com.renmeto.videochat.app.mvp.me

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import app.config.EmptyConversationEvent
import app.config.UserModeChangeParameter
import app.config2.AdInfo
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.backpack.FrameTicket
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.helper.SupportChatHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.backpack.BackpackActivity
import com.renmeto.videochat.app.modules.lottery.LotteryConfigChangeEvent
import com.renmeto.videochat.app.modules.lottery.LotteryHelper
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.me.profile.MyProfileDialog
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.mvp.webview.WebLauncher
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.widget.dialog.commdialog.DeploymentDialogQueue
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import app.backpack.ticket.BackpackTicketManager
import com.renmeto.videochat.databinding.FragmentMeRenmetoBinding
import menu.MeMenuBean
import mepage.MePresenter
import mepage.MeView
import callback.FetchCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MeRenmetoFragment : MainActivity.AbstractMainFragment(), MeView {

    private val logger: Logger = LoggerFactory.getLogger(MeRenmetoFragment::class.java)
    private lateinit var mPresenter: MePresenter
    private lateinit var mBinding: FragmentMeRenmetoBinding
    /**
     * Last non-null user passed to showUser; the UID copy tap reads it and ignores taps while it
     * is still null.
     */
    private var user: OldUser? = null
    /**
     * FAQ address cached after the first successful config fetch so later taps open it without
     * fetching again.
     */
    private var faqUrl: String? = null
    /**
     * svip and vip are written only by setVipState and read by refreshMenu to pick the VIP entry
     * and hide the points entry.
     */
    private var svip = false
    private var vip = false
    /**
     * Null until setupMenu runs in onViewCreated, so refreshMenu calls that arrive earlier (ad
     * callbacks, sticky events) build a list but display nothing.
     */
    private var menuAdapter: MeMenuAdapter? = null

    /**
     * True only between onResume and onPause; showCommonDialogIfNeeded checks it before showing
     * queued dialogs.
     */
    private var resumed = false

    /**
     * Registered in onCreate and removed in onDestroy; the points entry depends on
     * AdsManager.isPointsNoviceAvailable, so the menu is rebuilt when an ad cooldown ends or the
     * reward config changes.
     */
    private val menuChangeListener = object : AdsManager.AdsListenerAdapter() {
        override fun onCoolDownFinished() {
            super.onCoolDownFinished()
            refreshMenu()
        }

        override fun onRewardConfigChanged(adInfo: AdInfo) {
            super.onRewardConfigChanged(adInfo)
            refreshMenu()
        }
    }

    /**
     * Needs mBinding, so it runs from onViewCreated after inflation.
     */
    private fun bindClickListeners() {
        mBinding.ivCustomerService.setDebouncedClickListener {
            EventTracker.logEventNoParams("HELP_CENTER")
            // With the remote help-center switch on, support messages open; otherwise the FAQ web
            // page is used.
            if (RemoteConfigHelper.getInstance().isZendeskHelpCenterEnabled) {
                SupportChatHelper.getInstance().showMessages(activity)
            } else {
                // A cached address opens at once, and the return skips the config fetch.
                if (!TextUtils.isEmpty(faqUrl)) {
                    WebLauncher.open(faqUrl)
                    return@setDebouncedClickListener
                }
                // The first tap fetches app config; only a non-empty faqUrl is cached and opened,
                // and onError does nothing, so a failed fetch leaves the tap with no visible
                // effect.
                AppInformationHelper.getInstance()
                    .getAppConfigInformation(object : FetchCallback<AppConfigInformation?> {
                        override fun onFetched(information: AppConfigInformation?) {
                            if (!TextUtils.isEmpty(information?.faqUrl)) {
                                faqUrl = information?.faqUrl
                                WebLauncher.open(faqUrl)
                            }
                        }

                        override fun onError(reason: String) {}
                    })
            }
        }
        mBinding.meAvatar.setDebouncedClickListener {
            showProfileDialog()
        }
        mBinding.ivEditProfile.setDebouncedClickListener {
            ActivityNavigator.openEditProfile(activity, "me")
        }
        mBinding.ivSetting.setDebouncedClickListener {
            ActivityNavigator.openSettings(activity)
        }
        mBinding.tvLoginIn.setDebouncedClickListener {
            ActivityNavigator.openBindAccount(activity, "me")
        }
        mBinding.tvFollowing.setDebouncedClickListener {
            ActivityNavigator.openFollowList(activity, false)
            EventTracker.logEventWithParamAgain(
                "MY_FOLLOW_LIST_CLICK",
                "follow_users",
                mBinding.tvFollowing.text.toString()
            )
        }
        mBinding.tvFollower.setDebouncedClickListener {
            ActivityNavigator.openFollowList(activity, true)
            EventTracker.logEventNoParams("FOLLOWED_ME_LIST_CLICK")
        }
        mBinding.layoutUidCopy.setDebouncedClickListener {
            if (user == null) return@setDebouncedClickListener
            AppInfo.copyToClipboard(user!!.uid.toString())
        }
        // The badge opens the SVIP store with source "me_icon", whatever the current VIP state.
        mBinding.ivVipBadge.setOnClickListener(View.OnClickListener {
            ActivityNavigator.openSVipStore(
                activity,
                "me_icon",
                0
            )
        })
    }

    /**
     * Clicks are dispatched by type string, which must match the types that refreshMenu puts into
     * MeMenuBean; any other type is ignored.
     */
    private fun setupMenu() {
        menuAdapter = MeMenuAdapter()
        mBinding.rvMenu.adapter = menuAdapter
        menuAdapter?.setItemClickListener { type ->
            when (type) {
                "type_backpack" -> {
                    BackpackActivity.launch(requireActivity(), 0, false)
                }
                "type_store" -> {
                    StoreLauncher.Builder()
                        .setStoreChannel(AppConstants.StoreChannel.me)
                        .setStoreTip(StoreTip.common)
                        .setIsFg(false)
                        .setDiscountType(FirstRechargeHelper.getInstance().source)
                        .setBackendStoreSource("store_me")
                        .setRechargeReason("recharge")
                        .build().openStore(requireActivity())
                }
                "type_ads" -> {
                    PointsExchangeActivity.launch(requireActivity(), "my_page")
                }
                "type_become_vip" -> {
                    ActivityNavigator.openSVipStore(activity, "me", 0)
                }
            }
        }
        // Fills the menu right away with the current flags, which stay false until the presenter
        // reports the VIP state.
        refreshMenu()
    }

    private fun showProfileDialog() {
        MyProfileDialog.newInstance().showDialog(childFragmentManager)
    }

    /**
     * Rebuilds the full list on every call, in this order: VIP entry, store, optional points
     * entry, optional backpack entry.
     */
    private fun refreshMenu() {
        val menuList = arrayListOf<MeMenuBean>()
        // An active lottery swaps only the store entry's last drawable; the store click action
        // stays the same.
        val lotteryImg: Int =
            if (LotteryHelper.isLotteryActive) R.drawable.ic_menu_lottery else R.drawable.ic_become_store_bg
        // vip menu
        val title =
            if (svip) ResourceUtils.getString(
                R.string.common_extend,
                ResourceUtils.getString(R.string.vip)
            ) else ResourceUtils.getString(
                R.string.common_become,
                ResourceUtils.getString(R.string.vip)
            )
        val content =
            if (svip) ResourceUtils.getString(
                R.string.common_extend,
                ResourceUtils.getString(R.string.vip)
            ) else ResourceUtils.getString(
                R.string.common_become,
                ResourceUtils.getString(R.string.vip)
            )
        // Only the drawables differ between the two branches; the type stays "type_become_vip", so
        // both open the SVIP store.
        if (svip) {
            menuList.add(
                MeMenuBean(
                    "type_become_vip",
                    title,
                    content,
                    R.drawable.ic_become_vip_free_7,
                    R.drawable.ic_become_vip
                )
            )
        } else {
            menuList.add(
                MeMenuBean(
                    "type_become_vip",
                    title,
                    content,
                    R.drawable.self_icon_vip_hot,
                    R.drawable.ic_become_vip_default
                )
            )
        }
        // recharge menu
        val rechargeTitle = ResourceUtils.getString(R.string.title_recharge)
        // Reads the user from CurrentUserHelper rather than the fragment's field, which this local
        // shadows; the coin text falls back to 0 when there is no user.
        val user = CurrentUserHelper.getInstance().user
        val rechargeContent =
            ResourceUtils.getString(R.string.common_coins, user?.money ?: 0)
        menuList.add(
            MeMenuBean(
                "type_store",
                rechargeTitle,
                rechargeContent,
                R.drawable.ic_me_store_icon,
                lotteryImg
            )
        )

        // 是否显示赚取点数任务入口
        if (AdsManager.isPointsNoviceAvailable() && !svip && !vip) {
            // Shown only when novice points are available and the user is neither SVIP nor VIP;
            // for example, vip=true with svip=false hides it.
            val pointsTitle = ResourceUtils.getString(R.string.earn_points)
            val pointsTip = ResourceUtils.getString(R.string.free_vip_minutes)
            menuList.add(
                MeMenuBean(
                    "type_ads",
                    pointsTitle,
                    pointsTip,
                    R.drawable.ic_earn_point_24,
                    R.drawable.icon_video_call_ads
                )
            )
        }

        // 背包
        if (!AppInformationHelper.getInstance().isInReview) {
            // The backpack entry is left out while the app reports it is in review.
            val backpackTitle = ResourceUtils.getString(R.string.backpack)
            val backpackTip = ResourceUtils.getString(R.string.backpack_me_tips)
            menuList.add(
                MeMenuBean(
                    "type_backpack",
                    backpackTitle,
                    backpackTip,
                    R.drawable.ic_backpack_gift,
                    R.drawable.ic_become_backpack_bg
                )
            )
        }
        // refresh
        menuAdapter?.setItems(menuList)
    }


    /**
     * Dialogs requested while the fragment is paused wait in the queue until onResume calls this
     * again.
     */
    private fun showCommonDialogIfNeeded() {
        if (resumed) {
            DeploymentDialogQueue.showAll(childFragmentManager)
        }
    }

    /**
     * Called by the presenter and by showUser; SVIP gets one badge, VIP another, and everyone else
     * gets the default SVIP badge.
     */
    override fun setVipState(isVip: Boolean, isSVip: Boolean) {
        logger.debug("isVip isVcp:$isVip isSVip:$isSVip")
        svip = isSVip
        vip = isVip
        if (isSVip) {
            mBinding.ivVipBadge.setImageResource(R.drawable.ic_svip_badge2)
        } else if (isVip) {
            mBinding.ivVipBadge.setImageResource(R.drawable.ic_vip_small_badge)
        } else {
            mBinding.ivVipBadge.setImageResource(R.drawable.ic_svip_badge)
        }
        // The VIP entry and the points entry both depend on the flags just set, so the menu is
        // rebuilt.
        refreshMenu()
    }

    /**
     * Each time the main screen shows this tab, the user and VIP state are fetched again.
     */
    override fun onMainShown() {
        super.onMainShown()
        refreshUser()
        mPresenter.refreshState()
    }

    fun refreshUser() {
        logger.debug("refreshUser()")
        // The fetch is posted to the ThreadExecutor handler instead of running in the caller, so
        // it happens on a later pass of that handler.
        ThreadExecutor.getHandler().post { mPresenter.fetchUser() }
    }

    /**
     * Because the event is sticky, one posted before registration is delivered on register in
     * onCreate; resumed is false then, so the queue is shown at the next onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCommonDialogMessageEvent(event: DeploymentDialogQueue.ShowDialogEvent) {
        showCommonDialogIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onStart, onResume and onMainShown, which all call it.
        mPresenter = MePresenter(activity, this)
        mPresenter.onCreate()
        // EventBus refuses a second registration of the same subscriber, so the isRegistered check
        // prevents that failure if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AdsManager.addAdsListener(menuChangeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment system attaches the returned root.
        mBinding = FragmentMeRenmetoBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate so the AdsManager listener and the EventBus
        // subscriptions stop reaching this fragment once it is destroyed.
        AdsManager.removeAdsListener(menuChangeListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLotteryConfigChange(event: LotteryConfigChangeEvent?) {
        logger.debug(
            "lottery  me页面监听到数据更新，是否展示抽奖入口: {}",
            LotteryHelper.isLotteryActive
        )
        // A lottery config change can flip LotteryHelper.isLotteryActive, which decides the store
        // entry's drawable.
        refreshMenu()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag stops queued dialogs from showing while the fragment is not in front.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        logger.debug("onResume")
        resumed = true
        // The user is fetched before the dialog queue is flushed; the fetch itself is posted and
        // finishes later.
        refreshUser()
        showCommonDialogIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onStart and onStop follow the fragment's own.
        mPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionChanged(event: EmptyConversationEvent?) {
        refreshUser()
        mPresenter.refreshState()
        refreshMenu()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserTPModeChange(param: UserModeChangeParameter?) {
        if (AppInformationHelper.getInstance().isAllTpMode) {
            refreshMenu()
            mPresenter.refreshState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = WindowInsetsHelper.Presets.transparentStyle
        // The margin view receives the inset spacing of the transparent preset.
        WindowInsetsHelper.applyToFragment(this, config.withMarginView(mBinding.marginView))
        bindClickListeners()
        setupMenu()
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed but the fragment still exists.
        BackpackTicketManager.currentFrame.observe(
            viewLifecycleOwner
        ) { frameTicket: FrameTicket? ->
            if (frameTicket != null) {
                // A non-null ticket shows the frame image from its URL; null hides the view and
                // clears the drawable so no old frame remains.
                mBinding.ivAvatarFrame.visibility = View.VISIBLE
                Glide.with(this)
                    .load(frameTicket.extras.frameUrl)
                    .into(mBinding.ivAvatarFrame)
            } else {
                mBinding.ivAvatarFrame.visibility = View.GONE
                mBinding.ivAvatarFrame.setImageDrawable(null)
            }
        }
    }

    override fun showUser(user: OldUser?) {
        // A null user is ignored, so the previous header and stored user stay in place.
        if (user == null) return
        this.user = user
        val options = RequestOptions().dontAnimate().centerCrop()
            .placeholder(R.drawable.ic_default_avatar)
        Glide.with(this).load(user.miniAvatar).apply(options).into(mBinding.meAvatar)
        // For example, firstName "Ana" and age 25 show as "Ana, 25".
        mBinding.tvName.text = user.firstName + ", " + user.age
        mBinding.tvUid.text = "UID：" + user.uid
        // Guests see the login prompt and no country flag or edit button; signed-in users see the
        // edit button instead.
        if (user.isGuest()) {
            mBinding.tvLoginIn.visibility = View.VISIBLE
            mBinding.ivCountry.visibility = View.GONE
            mBinding.ivEditProfile.visibility = View.GONE
        } else {
            mBinding.tvLoginIn.visibility = View.GONE
            mBinding.ivEditProfile.visibility = View.VISIBLE
            // The flag is set only when the fragment is attached and a country is known; otherwise
            // the flag view keeps whatever visibility it had before.
            if (activity != null && user.country != null) {
                mBinding.ivCountry.visibility = View.VISIBLE
                mBinding.ivCountry.setImageResource(
                    EventTracker.getCountryFlagResId(
                        requireActivity(),
                        user.country
                    )
                )
            }
        }
        // isVcp is passed as the VIP flag and isSVip as the SVIP flag.
        setVipState(user.isVcp, user.isSVip)
        refreshMenu()
    }
}
