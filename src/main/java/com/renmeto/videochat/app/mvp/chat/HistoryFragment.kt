/*
 * Shows the user's call history as a paged list with pull-to-refresh and load-more. onViewCreated
 * wires the refresh listeners, builds the adapter, requests the first page and registers an
 * EventBus subscriber. loadHistory asks CallHistoryHelper for data and either replaces or appends
 * the adapter's items, then toggles the empty view. Row taps open a profile, build a PcHelper
 * dialog, or create a conversation and open chat. The subscriber drops blocked users from the list
 * and reloads it when call history changes, sharing the adapter, page and paginator fields with
 * the loading code.
 */
package com.renmeto.videochat.app.mvp.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.app.AppConstants
import app.calldialog.PcHelper
import app.config.BlockUserEvent
import event.UpdateCallHistoryEvent
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.response.HistoryArrayResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.BaseFragment
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.databinding.ActivityHistoryBinding
import com.core.im.helper.ConversationHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import history.CallHistoryHelper
import callback.FetchCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import tracking.LifecycleListTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class HistoryFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; being lateinit, reading it before that throws.
     */
    private lateinit var binding: ActivityHistoryBinding

    private val logger: Logger = LoggerFactory.getLogger(HistoryFragment::class.java)

    /**
     * Registered with EventBus in onViewCreated and unregistered in onDestroy; its handlers run on
     * the main thread and modify the adapter.
     */
    private val eventSubscriber = HistoryEventSubscriber()

    /**
     * Stays null if setupRecyclerView found no activity; every use goes through a null check, so
     * results and events then leave the list untouched.
     */
    var adapter: HistoryAdapter4Fragment? = null
        private set
    /**
     * Counts successful fetches and is reset to 0 only by UpdateCallHistoryEvent, e.g. the first
     * page plus two load-mores gives 3.
     */
    var page: Long = 0
    private var paginator: LifecycleListTracker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = ActivityHistoryBinding.inflate(inflater).apply { binding = this }.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout()
        setupRecyclerView()
        loadFirstPage()
        // The check avoids a second registration, which EventBus rejects with an exception, if the
        // view is created again on the same fragment instance.
        if (!EventBus.getDefault().isRegistered(eventSubscriber)) {
            EventBus.getDefault().register(eventSubscriber)
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener { rl -> onRefreshTriggered(rl) }
        binding.refreshLayout.setOnLoadMoreListener { rl -> onLoadMoreTriggered(rl) }
    }

    /**
     * Pulling down only closes the indicator; it does not refetch anything.
     */
    private fun onRefreshTriggered(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

    private fun onLoadMoreTriggered(refreshLayout: RefreshLayout) {
        loadNextPage()
    }

    private fun loadFirstPage() = loadHistory(isRefresh = true)

    private fun setupRecyclerView() {
        val context = activity
        // With no activity, no layout manager, adapter or paginator is set, and the list stays
        // blank.
        if (context != null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            val listener = object : HistoryAdapter4Fragment.HistoryItemListener {
                override fun onAvatarClick(user: User, position: Int) {
                    ActivityNavigator.openProfile(context, user, "history_pc")
                }

                override fun onMessageClick(user: User, position: Int) {
                    if (context is BaseActivity) {
                        // && binds tighter than ||, so fees are hidden in UGC mode, or in new TP
                        // mode for a non-talent user. With isUgcMode false, isNewTpMode true and
                        // isTalent false, the result is true.
                        val feeHidden = AppInformationHelper.getInstance().isUgcMode ||
                            AppInformationHelper.getInstance()
                                .isNewTpMode && !user.isTalent()
                        PcHelper.newBuilder(user)
                            .setSourceType(21)
                            .setFrom("history_pc")
                            .setStoreChannel(AppConstants.StoreChannel.video_history)
                            .setQuality(user.isQuality())
                            .setUgcMode(feeHidden)
                            .build()
                            .apply {
                                // A quality user plus an available free trial goes to refresh;
                                // every other case goes to show. Both receive the same activity.
                                if (user.isQuality() &&
                                    CurrentUserHelper.getInstance().havaFreeTrial()
                                ) {
                                    refresh(this@HistoryFragment.activity as BaseActivity)
                                } else {
                                    show(context as BaseActivity)
                                }
                            }
                    }
                }

                override fun onCallClick(user: User, position: Int) {
                    createConversation(user)
                }
            }
            adapter = HistoryAdapter4Fragment(this, listener)
            binding.recyclerView.adapter = adapter
            // Bound to the fragment lifecycle and the list; a refresh clears its tracking state
            // with resetTracking.
            paginator = LifecycleListTracker(lifecycle, binding.recyclerView)
        }
    }

    private fun loadNextPage() {
        loadHistory(isRefresh = false)
    }

    /**
     * When isRefresh is true, the items are replaced and load-more is re-enabled. Otherwise the
     * page is appended, and a null or empty page marks the end of the data.
     */
    private fun loadHistory(isRefresh: Boolean) {
        CallHistoryHelper.getInstance().fetchHistory(isRefresh, object :
                ResultCallback<List<HistoryArrayResponse.History?>?> {
            override fun onResult(data: List<HistoryArrayResponse.History?>?) {
                // On error the loading view is hidden too, both indicators finish as failed, and
                // the current items are kept.
                binding.loadingView.visibility = View.GONE
                binding.refreshLayout.finishRefresh()
                page++
                adapter?.also {
                    if (isRefresh) {
                        it.setItems(data)
                        paginator?.resetTracking()
                        binding.refreshLayout.setNoMoreData(false)
                    } else {
                        it.addAll(data)
                        it.notifyDataSetChanged()
                        // An empty page blocks further load-more until the next refresh calls
                        // setNoMoreData(false).
                        if (data.isNullOrEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        else binding.refreshLayout.finishLoadMore()
                    }
                }
                updateEmptyState()
            }

            override fun onError(t: Throwable) {
                logger.error("fetchHistory failed", t)
                binding.loadingView.visibility = View.GONE
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    /**
     * The empty view shows when there is no adapter or it holds zero items.
     */
    private fun updateEmptyState() {
        if (adapter == null) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.setVisibleOrGone(adapter!!.getItems().size <= 0)
        }
    }

    private fun createConversation(match: User) {
        ConversationHelper.getInstance()
            .createNewConversation(match.uid, object : FetchCallback<CombinedConversationWrapper> {
                // If creation fails, no chat opens and nothing is shown.
                override fun onError(msg: String?) {
                }

                override fun onFetched(result: CombinedConversationWrapper) {
                    // If the fragment is detached, activity is null and the conversation is not
                    // opened.
                    activity?.let { ActivityNavigator.openChatWithFrom(it, result, "history_pc") }
                }
            })
    }

    /**
     * Unregistration happens here, paired with the guarded register in onViewCreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(eventSubscriber)
        super.onDestroy()
    }

    inner class HistoryEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBlockUserEvent(event: BlockUserEvent) {
            logger.debug("onBlockUserEvent:" + event.targetUid)
            adapter?.let {
                // Only the first history entry whose user uid matches is removed. The empty state
                // and the refresh still run when nothing matches.
                val item = it.getItems()
                    ?.find { history -> event.targetUid == history.user?.uid }
                if (item != null) {
                    it.removeItem(item)
                }
                updateEmptyState()
                it.notifyDataSetChanged()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onUpdateCallHistoryEvent(event: UpdateCallHistoryEvent) {
            // Clears the counter and reloads as a refresh, replacing the list.
            page = 0
            loadHistory(true)
        }
    }
}
