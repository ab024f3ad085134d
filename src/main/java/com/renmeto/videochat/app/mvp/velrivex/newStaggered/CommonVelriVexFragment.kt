/*
 * Shows one tab of profile cards in a two-column staggered grid, backed by a presenter that loads
 * pages and calls back into this fragment through the VelriVexView methods. Pull-to-refresh and
 * load-more listeners call loadCards(true/false), and the presenter answers through showCards,
 * setHasMore, showLoadError, notifyItemInserted and removeUser. When scrolling stops, the fragment
 * posts a delayed task that logs one exposure event per card position, and it clears that record
 * on each refresh. The host drives visibility through onViewAppear and onViewDisappear, and it
 * must call updateTabType before onCreate because the presenter reads the tab type only there.
 */
package com.renmeto.videochat.app.mvp.velrivex.newStaggered

import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.calldialog.PcHelper
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.request.FilterInfo
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListResp
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.view.MyStaggeredGridLayoutManager
import com.renmeto.videochat.databinding.FragVelriVexBinding
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.config.LanguageFilterEvent
import app.filter.LanguageFilterManager
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import org.slf4j.LoggerFactory
import velrivex.VelriVexPresenter
import velrivex.VelriVexPresenterImpl
import velrivex.VelriVexView
import tracking.ProfileClickTracker

@NBSInstrumented
class CommonVelriVexFragment : BaseFragment(), VelriVexView {
    /**
     * Created in onCreate, and every lifecycle callback below forwards to it, so it must not be
     * touched before onCreate runs.
     */
    private lateinit var mPresenter: VelriVexPresenter
    private val logger = LoggerFactory.getLogger(CommonVelriVexFragment::class.java)
    /**
     * The span count of 2 is why the scroll code sizes its position arrays at two and reads
     * indexes 0 and 1 only.
     */
    private val layoutManager = MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    private lateinit var viewBinding: FragVelriVexBinding
    private var autoRefresh = false
    private var adapter: CommonVelriVexAdapter? = null
    private var itemWidth = 0
    private var tabType = 0 // 0-popular 1-new 2-all
    /**
     * Cleared just before opening a profile preview, the store or the call dialog, so the next
     * onViewAppear keeps the list in place instead of refreshing; onViewAppear sets it back to
     * true.
     */
    private var shouldRefreshOnAppear = true
    /**
     * Set by notifyItemInserted for the current tab and cleared on every refresh; while set,
     * load-more drops the language filter and asks the presenter for online users.
     */
    private var popularItemInserted = false
    private var newItemInserted = false
    private var tabName = "popular"
    private var bannerManager: OperationBannerManager? = null // 操作位 banner 管理器（仅 popular tab）

    /**
     * In milliseconds; how long the grid must rest idle before the visible covers count as
     * exposed.
     */
    private var scrollCheckDelay = 500L // 从远程配置获取的 item 曝光时长阈值
    /**
     * Adapter positions already reported since the last refresh; a position found here is skipped,
     * so each cover is logged at most once per refresh. contains() is a linear scan.
     */
    private var trackedCoverPositions = ArrayList<Int>()
    /**
     * Built with the fragment, so tracking runnables run on the thread that constructed it.
     */
    private val handler = Handler()
    /**
     * Holds only the most recently posted tracking task; dragging, disappearing and refreshing
     * remove it by this reference.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * When true, exposure tracking is skipped entirely, and item clicks on the popular and new
     * tabs open the store instead of the profile preview.
     */
    private var filterEnabled = false
    /**
     * Snapshot of the selected language, taken at construction and again in refreshCards; the
     * refresh and load-more listeners reapply it, because load-more may clear the manager's
     * selection.
     */
    private var languageInfo: FilterInfo.LanguageInfo? = LanguageFilterManager.getInstance().getSelectedLanguage()

    private var isViewVisible = false

    /**
     * The tab type is handed over before attachView and onCreate so the presenter knows its tab
     * before it starts.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mPresenter = VelriVexPresenterImpl()
        mPresenter.setTabType(tabType)
        mPresenter.attachView(activity, this)
        mPresenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        viewBinding = FragVelriVexBinding.inflate(inflater)
        val root = viewBinding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val screenWidth = ResourceHelper.getScreenWidth()

        // item width: (screenwidth - 16 margin) * 80 / 344
        this.itemWidth = (screenWidth - requireContext().dip(8) * 2) * 80 / 344
        // 读取远程配置的曝光时长阈值
        scrollCheckDelay = RemoteConfigHelper.getInstance().getExposureDurationAdjust()
        // The listeners must be installed before the autoRefresh call below, or the first refresh
        // would start with no handler to load cards.
        initRefreshLayout()
        initRecyclerView()
        initTrayAgainButton()

        // autoRefresh stays true until the refresh listener reads and clears it. The refresh event is
        // then tagged "auto" instead of "fetch".
        autoRefresh = true
        viewBinding.refreshLayout.autoRefresh()
        initBannerIfNeeded()
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        mPresenter.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
        bannerManager?.release()
    }

    override fun onPause() {
        super.onPause()
        onViewDisappear()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    /**
     * 仅 popular tab 初始化 banner
     */
    private fun initBannerIfNeeded() {
        // Banner only on the popular tab, created at most once, and only while the fragment is
        // attached, since requireActivity would throw otherwise.
        if (tabType == 0 && bannerManager == null && isAdded && !isDetached) {
            bannerManager = OperationBannerManager()
            bannerManager?.showWithCallback(  // 使用带回调的方法
                "flow",
                viewBinding.flBannerContainer,
                requireActivity()
            ) {
                // Banner 显示成功后调整 margin
                adjustBannerMargins()
            }
        }
    }
    /**
     * banner 显示后调整 banner 容器的 margin
     */
    private fun adjustBannerMargins() {
        val container = viewBinding.flBannerContainer
        // The cast assumes the container sits directly in an AppBarLayout; any other parent throws
        // ClassCastException here.
        val params = container.layoutParams as AppBarLayout.LayoutParams
        params.topMargin = DensityUtils.dpToPx(8f)
        params.bottomMargin = DensityUtils.dpToPx(5f)
        container.layoutParams = params
    }

    private fun initTrayAgainButton() {
        // Hides the empty view and starts a refresh, which runs the refresh listener and reloads
        // from the first page.
        viewBinding.tvTrayAgainBtn.setDebouncedClickListener {
            viewBinding.llEmpty.setVisibleOrGone(false)
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    private fun initRefreshLayout() {
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setEnableLoadMore(true)
        // Load-more stays off while the cards do not fill the screen, so a short first page does
        // not trigger a second request at once.
        viewBinding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        viewBinding.refreshLayout.setEnableHeaderTranslationContent(true)
        viewBinding.refreshLayout.setEnableFooterTranslationContent(true)

        viewBinding.refreshLayout.setOnRefreshListener {
            trackRefresh(if (autoRefresh) "auto" else "fetch", "false")
            autoRefresh = false
            // Load-more is switched off for the refresh and only switched back on when the
            // presenter calls setHasMore(true).
            viewBinding.refreshLayout.setEnableLoadMore(false)
            if (tabType == 0) {
                popularItemInserted = false
            } else if (tabType == 1) {
                newItemInserted = false
            }

            // Restores the language captured in languageInfo, undoing any clear done by an earlier
            // load-more.
            val languageInfo = languageInfo
            if (null != languageInfo) {
                LanguageFilterManager.getInstance().setSelectedLanguage(languageInfo)
            }
            mPresenter.setShowOnlineFlag(false)
            mPresenter.loadCards(true)
        }

        // Example: on the popular tab with a language chosen and popularItemInserted true, the
        // next page requests online users and clears the language; without that flag it keeps the
        // language and sets the online flag off.
        viewBinding.refreshLayout.setOnLoadMoreListener { _ ->
            val languageInfo = languageInfo
            if (null != languageInfo) {
                if ((tabType == 0 && popularItemInserted) || (tabType == 1 && newItemInserted)) {
                    mPresenter.setShowOnlineFlag(true)
                    LanguageFilterManager.getInstance().clearSelectedLanguage()
                } else {
                    mPresenter.setShowOnlineFlag(false)
                    LanguageFilterManager.getInstance().setSelectedLanguage(languageInfo)
                }
            } else {
                mPresenter.setShowOnlineFlag(false)
            }
            mPresenter.loadCards(false)
        }

    }

    private fun initRecyclerView() {
        //监听滚动状态 用于统计item曝光
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scheduleCoverTracking(newState) // 在滚动状态变化时执行操作
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })


        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputes span assignments on every state change so the staggered columns can
                // rebalance and close gaps left by varied item heights.
                layoutManager.invalidateSpanAssignments()
            }
        })


        adapter = CommonVelriVexAdapter(this, filterEnabled)
        adapter?.setOnItemClickListener { item, pos ->
            if (tabType == 2 || !filterEnabled) { // all tab 或者筛选开关关闭
                // The previews leave out the filter entry (showType -1), and the position the entries before it.
                val cards = adapter?.getData() ?: listOf()
                // Example: cards [A, filter, B, C] and pos 3 give users [A, B, C] and index 3 - 1
                // = 2, which is C.
                val users = cards.filter { it.showType != -1 }.map { UserInfo.toUser(it) }
                val requestStr = JsonUtil.toJson(mPresenter.getRequest())
                // Set before navigating so returning from the preview does not refresh and lose
                // the scroll position.
                shouldRefreshOnAppear = false
                ActivityNavigator.openProfilePre(activity, users.toMutableList(), pos - cards.take(pos).count { it.showType == -1 }, requestStr, tabName)
            } else {
                shouldRefreshOnAppear = false
                // The store entry source is chosen by tab: popular or new; the all tab never
                // reaches this branch.
                ActivityNavigator.openSVipStore(
                    activity,
                    if (tabType == 0) {
                        "vip_popular_tab"
                    } else {
                        "vip_new_tab"
                    },
                    0
                )
            }

        }
        adapter?.setOnChatClickListener { item, pos ->
            ProfileClickTracker.trackClick(item, tabType == 1)
            openProfile(item, pos)

        }
        viewBinding.recyclerView.adapter = adapter
    }

    /**
     * Logs exposure for positions cur through end inclusive; a range emptied by the half-visible
     * adjustment returns at once. If the adapter list has shrunk, get(i) throws, the catch below
     * logs it, and the rest of the range is skipped.
     */
    private fun trackVisibleCovers(cur: Int, end: Int) {
        try {
            if (cur > end) {
                return
            }
            var i = cur
            while (true) {
                val profile: UserInfo? = adapter?.getData()?.get(i)
                if (!trackedCoverPositions.contains(i) && profile != null) {
                    val eventProperties = HashMap<String, String>()
                    eventProperties["pcg_uid"] = profile.id.toString()
                    eventProperties["pcg_age"] = profile.age.toString()
                    eventProperties["pcg_country"] = profile.nation
                    eventProperties["pcg_ver"] = profile.appVersion
                    eventProperties["pcg_os"] = profile.deviceType
                    eventProperties["pcg_etp"] = profile.talentEtp.toString()
                    eventProperties["cover_position"] = i.toString()
                    // Only online == 1 counts as available; every other value is reported as
                    // in_call.
                    eventProperties["pcg_state"] = if (profile.online == 1) "available" else "in_call"
                    eventProperties["tab"] = tabName
                    // -1 maps to unknown, 1 to true and any other value to false.
                    eventProperties["new_pcg"] = if (profile.newTalent == -1) "unknown" else (profile.newTalent == 1).toString()
                    eventProperties["pcg_pc"] = profile.talentPc.toString()
                    eventProperties["with_dwh_app_id"] = profile.manageAppId.toString()
                    eventProperties["level_real"] = profile.pcgirlTaskLevel.toString()
                    eventProperties["level_last"] = profile.pcgirlTaskLevel.toString()
                    eventProperties["is_new_pcg"] = profile.isNewPcg.toString()
                    eventProperties["with_uid"] = profile.id.toString()
                    eventProperties["with_app_id"] = profile.appId.toString()
                    eventProperties["with_app_name"] = profile.appName
                    eventProperties["with_country"] = profile.nation
                    eventProperties["with_agency_type"] = profile.pcGirlAgencyType.toString()
                    EventTracker.logEventWithMap("WATERALL_COVER_EXPOSURE", eventProperties)
                    trackedCoverPositions.add(i)
                    logger.debug("realCoverTrack:{}", i)

                    // 曝光到第10个封面后，每个用户只发送一次语言筛选事件
                    if (i >= 9) {
                        //过滤连续点击
                        if (!ClickUtils.isClickDouble() && !PreferenceStore.getDefaultInstance().getUserBoolean(
                                CurrentUserHelper.getInstance().currentUid,
                                "WATER_FILTER_LANG_SHOW"
                            )
                        ) {
                            PreferenceStore.getDefaultInstance().putUserBoolean(
                                CurrentUserHelper.getInstance().currentUid,
                                "WATER_FILTER_LANG_SHOW",
                                true
                            )
                            EventBus.getDefault().post(LanguageFilterEvent())
                        }

                    }
                }
                // Checked after handling i, which makes end inclusive.
                if (i == end) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            logger.debug("realCoverTrack:e {}", e.message)
        }

    }

    // 打开主播个人资料页
    private fun openProfile(item: UserInfo, position: Int) {
        // Only a BaseActivity host can show the dialog; with any other host nothing happens and
        // shouldRefreshOnAppear stays as it was.
        if (activity is BaseActivity) {
            shouldRefreshOnAppear = false
            PcHelper.newBuilder(UserInfo.toUser(item))
                .setAge(16)
                .setWaterPageType(tabName)
                .setCallTimes(position)
                .setStoreChannel(AppConstants.StoreChannel.waterfall_list)
                .setPcSource("waterfall_list_pc")
                .build()
                .show(activity as BaseActivity)
        }
    }

    fun onViewDisappear() {
        // Returns early if the view was never created, since the host may call this before
        // onCreateView.
        if (!this::viewBinding.isInitialized) return
        logger.debug("onViewDidDisappear:{}", tabName)
        //移除回调
        scrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        // Cancelling the pending runnable means covers that were on screen for less than the delay
        // are not reported.
        isViewVisible = false

    }

    /**
     * On idle, it finds the visible range across both columns, trims half-hidden edge items and
     * posts a delayed exposure task. Example: first positions [4,5] and last [11,10] give 4..11;
     * if item 4 is under half visible, first becomes 6, and if item 11 is, last becomes 9, so 6..9
     * is tracked.
     */
    fun scheduleCoverTracking(newState: Int) {
        if (!filterEnabled) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val startPositions = IntArray(2)
                    layoutManager.findFirstVisibleItemPositions(startPositions)
                    var firstVisibleItem = minOf(startPositions[0], startPositions[1])

                    val endPositions = IntArray(2)
                    layoutManager.findLastVisibleItemPositions(endPositions)
                    var lastVisibleItem = maxOf(endPositions[0], endPositions[1])
                    // Each span reports -1 when it has no visible item, for example while the list
                    // is empty.
                    if (firstVisibleItem != -1 && lastVisibleItem != -1) {

                        // 获取第一个和最后一个可见项的视图
                        val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
                        val lastVisibleView = layoutManager.findViewByPosition(lastVisibleItem)

                        // 检查第一个可见项是否有一半以上在视图中可见
                        firstVisibleView?.let {
                            val visibleRect = Rect()
                            it.getGlobalVisibleRect(visibleRect)
                            // Compares the on-screen height with half the measured height; a step
                            // of 2 moves one row, since there are two columns.
                            if (visibleRect.height() < it.measuredHeight * 0.5) {
                                // 少于一半可见，取下一个完全可见的项
                                firstVisibleItem += 2
                            }
                        }

                        // 检查最后一个可见项是否有一半以上在视图中可见
                        lastVisibleView?.let {
                            val visibleRect = Rect()
                            it.getGlobalVisibleRect(visibleRect)
                            if (visibleRect.height() < it.measuredHeight * 0.5) {
                                // 少于一半可见，取前一个完全可见的项
                                lastVisibleItem -= 2
                            }
                        }

                        scrollRunnable = Runnable {
                            trackVisibleCovers(firstVisibleItem, lastVisibleItem)
                        }
                        // If the user starts dragging before the delay ends, the DRAGGING branch
                        // removes this task and nothing is logged.
                        handler.postDelayed(scrollRunnable!!, scrollCheckDelay)
                    }
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 用户开始拖动，取消任何计划的封面追踪
                    scrollRunnable?.let {
                        handler.removeCallbacks(it)
                    }
                }
            }
        }
    }

    override fun showCards(data: FetchVelriVexListResp, isRefreshing: Boolean) {
        viewBinding.refreshLayout?.let { it -> with(EventTracker) { it.show() } }
        val list = data.list
        // An empty page keeps the current cards; the empty view shows only if the adapter holds
        // nothing.
        if (list.isNullOrEmpty()) {
            adapter?.let {
                viewBinding.llEmpty.setVisibleOrGone(it.getData().isEmpty())
            }
        } else {
            viewBinding.llEmpty.setVisibleOrGone(false)
            // A refresh replaces the data, returns to the top and resets exposure records, then
            // schedules tracking for the new first screen.
            if (isRefreshing) {
                adapter?.replaceData(data.list)
                viewBinding.recyclerView.scrollToPosition(0)
                // 清空之前已曝光的封面记录
                trackedCoverPositions.clear()
                scrollRunnable?.let {
                    handler.removeCallbacks(it)
                }
                scheduleCoverTracking(RecyclerView.SCROLL_STATE_IDLE)
            } else {
                adapter?.addData(data.list)
            }
        }
        // Runs on every path, empty or not, so the refresh or load-more indicator always stops.
        finishLoading(isRefreshing)
    }

    // 外部触发刷新
    fun refreshCards() {
        // Marks the next refresh event as auto.
        autoRefresh = true
        // Captures the current selection so that later refresh and load-more callbacks reapply it.
        languageInfo = LanguageFilterManager.getInstance().getSelectedLanguage()

        // 确保f不为null
        viewBinding.refreshLayout?.let {
            it.autoRefresh()
        }
    }

    /**
     * Only the fragment's own tabType and tabName change here; the presenter keeps the value it
     * received in onCreate.
     */
    fun updateTabType(tabType: Int) {
        this.tabType = tabType

        // 更新 tabName
        this.tabName = when (tabType) {
            0 -> "popular"
            1 -> "new"
            else -> "all"
        }
    }

    fun onViewAppear() {
        if (!this::viewBinding.isInitialized) return
        logger.debug("onViewDidAppear:{}", tabName)
        // Refreshes from the top unless a navigation cleared the flag; either way the flag is
        // restored, so only the first appearance after navigating is skipped.
        if (shouldRefreshOnAppear) {
            // Tab返回时刷新并回到顶部
            layoutManager.scrollToPositionWithOffset(0, 0)
            autoRefresh = true
            viewBinding.refreshLayout?.let {
                it.autoRefresh()
            }
        }
        shouldRefreshOnAppear = true
        // Schedules exposure tracking for whatever is already on screen when the tab becomes
        // visible.
        scheduleCoverTracking(RecyclerView.SCROLL_STATE_IDLE)
        isViewVisible = true
    }

    override fun setHasMore(canLoadMore: Boolean) {
        // Re-enables load-more, which the refresh listener turned off; with no more data the
        // footer shows its end state instead.
        if (canLoadMore) {
            viewBinding.refreshLayout.setEnableLoadMore(true)
            viewBinding.refreshLayout.finishLoadMore()
        } else {
            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Removes only the first card whose id matches uid, editing the adapter's list in place, then
     * redraws everything. Later cards shift down one position, so tracked positions now point at
     * different cards until the next refresh.
     */
    override fun removeUser(uid: Long) {
        adapter?.run {
            val item = getData().firstOrNull {
                uid == it.id
            }
            item?.let {
                getData().remove(it)
            }
            viewBinding.llEmpty.setVisibleOrGone(getData().isEmpty())
            notifyDataSetChanged()

        }

    }

    /**
     * cover is passed straight into last_cover; the refresh listener always sends "false".
     */
    override fun trackRefresh(action: String, cover: String) {
        val eventProperties = mutableMapOf<String, String>()
        eventProperties["action"] = action
        eventProperties["last_cover"] = cover
        eventProperties["tab"] = tabName
        EventTracker.logEventWithMap("PROFILE_LIST_REFRESH", eventProperties)
    }

    /**
     * Adds nothing to the adapter and ignores position; it only sets the current tab's inserted
     * flag, and the all tab sets none.
     */
    override fun notifyItemInserted(position: Int) {
        when (tabType) {
            0 -> popularItemInserted = true
            1 -> newItemInserted = true
        }
    }

    override fun showLoadError(isRefreshing: Boolean) {
        // After a failed load the empty view shows only when no cards are loaded, and a
        // three-second offline notice appears if the host is a BaseTwoPInviteActivity.
        adapter?.let { it ->
            viewBinding.llEmpty?.let { emptyView ->
                emptyView.setVisibleOrGone(it.getData().isEmpty())
            }
        }
        finishLoading(isRefreshing)
        (activity as? BaseTwoPInviteActivity)?.showCommonTopBar(
            0,
            ResourceHelper.getString(R.string.match_offline_error), 3000
        )
    }

    /**
     * 取消加载 UI
     */
    private fun finishLoading(isRefreshing: Boolean) {
        // Stops whichever indicator matches the request type; stopping the wrong one would leave
        // the other one spinning.
        if (isRefreshing) {
            this.viewBinding.refreshLayout.finishRefresh()
        } else {
            this.viewBinding.refreshLayout.finishLoadMore()
        }
    }

    companion object
}
