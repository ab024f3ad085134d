/*
 * Lists the user's past matches and lets each entry open a chat, a profile or a report dialog.
 * onViewCreated builds the RecyclerView and adapter first, then asks the cache helper for match
 * history. The async result fills the adapter, schedules exposure tracking of the visible rows and
 * switches between the list and the empty layout. Tapping a row looks up an existing conversation
 * and falls back to the match chat screen when none is available. The companion helpers only
 * forward to private instance methods, and binding must be assigned in onCreateView before any of
 * them touch views.
 */
package com.renmeto.videochat.app.mvp.rvc.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setVisibleOrGone
import app.config.RefreshEvent
import cache.CacheHelper
import callback.FetchCallback
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.response.MatchHistory
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.mvp.rvc.history.adapter.MatchHistoryAdapter
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.databinding.FragMatchHistoryBinding
import com.core.im.helper.ConversationHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import tracking.LifecycleListTracker
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class MatchHistoryFragment : BaseFragment() {
    private val logger: Logger = LoggerFactory.getLogger(MatchHistoryFragment::class.java)

    companion object {
        private fun openChatFor(fragment: MatchHistoryFragment, user: User) {
            fragment.openChat(user)
        }

        private fun showProfileFor(fragment: MatchHistoryFragment, user: User) {
            fragment.openProfile(user)
        }

        // This runs only as the click on the empty text. It finishes the host activity and posts a
        // refresh event only while the fragment is still attached, and the instrumentation enter
        // and exit calls bracket the whole click.
        private fun onBackClick(fragment: MatchHistoryFragment, view: View) {
            NBSActionInstrumentation.onClickEventEnter(view)
            val activity = fragment.activity
            activity?.let {
                it.finish()
                RefreshEvent.post()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        private fun refreshEmptyState(fragment: MatchHistoryFragment) {
            fragment.updateEmptyState()
        }
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragMatchHistoryBinding
    /**
     * Null until setupRecyclerView runs. Other classes can read it, but only this fragment can
     * replace it.
     */
    var adapter: MatchHistoryAdapter? = null
        private set
    private var exposureTracker: LifecycleListTracker? = null
    /**
     * Grows by one for each successful history result, so it is 1 after the first load. The
     * loadMatchHistory call does not receive it.
     */
    var page = 0L

    /**
     * Without an adapter, only the empty layout is forced visible. With one, the list and the
     * empty layout are exclusive: 0 items shows the empty layout and hides the list, and 3 items
     * does the reverse.
     */
    private fun updateEmptyState() {
        val currentAdapter = adapter ?: run {
            binding.emptyLayout.visibility = View.VISIBLE
            return
        }
        binding.emptyLayout.setVisibleOrGone(currentAdapter.getItems().isEmpty())
        binding.historyList.setVisibleOrGone(currentAdapter.getItems().isNotEmpty())
    }

    private fun loadHistory() {
        fetchHistory()
    }

    private fun setupRecyclerView() {
        binding.historyList.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL,
            false
        )
        // A row click opens chat, an avatar click opens the profile tagged "history_match", and a
        // report click shows the report dialog with the user's ids, a "recent_history" source and
        // the rvc chat scene.
        adapter = MatchHistoryAdapter(this, object : MatchHistoryAdapter.MatchHistoryListener {
            override fun onItemClick(user: User, position: Int) {
                openChatFor(this@MatchHistoryFragment, user)
            }

            override fun onAvatarClick(user: User, position: Int) {
                ActivityNavigator.openProfile(requireActivity(), user, "history_match")
            }

            override fun onReportClick(user: User, position: Int) {
                ReportAndBlockHelper.showReportAndBlockDialog(
                    childFragmentManager,
                    ReportAndBlockHelper.ReportParameter(
                        user.uid, user.unionUid, user.appId,
                        "recent_history", AppConstants.ChatScene.rvc
                    )
                )
            }
        })
        binding.historyList.adapter = adapter
        // The tracker is tied to the fragment lifecycle and this list, and it is created only
        // after the adapter is attached.
        exposureTracker = LifecycleListTracker(lifecycle, binding.historyList)
    }

    private fun fetchHistory() {
        // Both callback branches hide the spinner again.
        binding.progressBar.visibility = View.VISIBLE
        CacheHelper.getInstance().loadMatchHistory(false, object : ResultCallback<List<MatchHistory>> {
            override fun onResult(data: List<MatchHistory>?) {
                // The result may arrive after the fragment has left its activity, so it returns
                // early instead of touching views that are no longer shown.
                if (!isAdded || isDetached) return
                page++
                adapter?.let { currentAdapter ->
                    currentAdapter.setItems(data)
                    // Posting defers the tracking until the list has laid out the new rows, so the
                    // tracker sees the items that are actually on screen.
                    binding.historyList.post { exposureTracker?.trackVisibleItems() }
                }
                binding.progressBar.visibility = View.GONE
                // This runs after the spinner is hidden and recomputes list or empty-layout
                // visibility from the adapter's items.
                refreshEmptyState(this@MatchHistoryFragment)
            }

            override fun onError(error: Throwable) {
                if (!isAdded || isDetached) return
                // On error, the empty layout replaces the list even if items from an earlier load
                // are still in the adapter.
                binding.historyList.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        })
    }

    private fun openChat(user: User) {
        ConversationHelper.getInstance().getConversation(
            user.uid,
            false,
            object : FetchCallback<CombinedConversationWrapper> {
                override fun onFetched(t: CombinedConversationWrapper?) {
                    // Chat opens only when a conversation came back and an activity is still
                    // attached. Every other case, including onError, goes to showProfileFor, which
                    // calls openProfile and so openChatForMatch.
                    if (t != null) {
                        val currentActivity = activity
                        if (currentActivity != null) {
                            ActivityNavigator.openChatWithFrom(
                                currentActivity,
                                t, "history_match"
                            )
                            return
                        }
                    }
                    showProfileFor(this@MatchHistoryFragment, user)
                }

                override fun onError(message: String?) {
                    showProfileFor(this@MatchHistoryFragment, user)
                }

            })
    }

    private fun openProfile(user: User) {
        // The user is converted to its match form before navigation. If the fragment is detached,
        // nothing is opened.
        val matchUser = user.toMatchUser()
        activity?.let {
            ActivityNavigator.openChatForMatch(
                it,
                matchUser,
                "history_match"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // The binding is assigned here so that onViewCreated and all later view access can rely on
        // it.
        binding = FragMatchHistoryBinding.inflate(inflater)
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loading, because the result is written through
        // adapter?.let and would be dropped without one.
        setupRecyclerView()
        loadHistory()
        binding.emptyText.setOnClickListener { onBackClick(this, it) }
    }
}
