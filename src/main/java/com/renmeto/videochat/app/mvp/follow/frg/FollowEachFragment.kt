/*
 * Shows a pull-to-refresh list of follow entries that PcgFollowPresenter loads, and receives the
 * results back through the PcgListView callbacks showPcgList and showLoadFailed. Refresh and
 * load-more gestures call loadPcgList. Each reply rewrites the shared dataList, notifies the
 * adapter and switches between the list and the empty view. The mode field is passed to the
 * presenter when the view is created and is read again each time a row is bound. Lifecycle
 * callbacks are forwarded to the presenter, with NBSFragmentSession begin/end markers around view
 * creation, start and resume.
 */
package com.renmeto.videochat.app.mvp.follow.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.EventTracker
import app.analytics.isVisible
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import app.follow.presenter.PcgFollowPresenter
import app.follow.presenter.PcgListView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.databinding.FragFollowEachBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class FollowEachFragment : BaseFragment(), PcgListView {

    companion object {
    }

    private lateinit var binding: FragFollowEachBinding
    /**
     * Row display mode. 0 shows only the following label. Any other value shows following or
     * follow according to item.isMyFollow. 1 also swaps the empty-state text.
     */
    private var mode = 0
    /**
     * The adapter is given this same instance. Results are copied into it in place, so the adapter
     * sees them without being replaced.
     */
    private val dataList by lazy {
        createList()
    }

    // Created in initView only while the fragment is attached to an activity
    private var adapter: BaseRecyclerViewAdapter<RespListCheckPCGStatus>? = null

    private val logger: Logger = LoggerFactory.getLogger(FollowEachFragment::class.java)

    /**
     * Created on first use, which is the presenter.onCreate call in onCreate. Every later
     * lifecycle call reuses that instance.
     */
    private val presenter by lazy {
        createPresenter()
    }

    /**
     * One centre-crop option set, shared by every avatar load in the row binder.
     */
    private val requestOptions = RequestOptions().centerCrop()

    private fun initRefreshListeners() {
        binding.srlFollow.setOnRefreshListener {
            onRefreshAction()
        }
        binding.srlFollow.setOnLoadMoreListener {
            onLoadMoreAction()
        }
    }

    /**
     * Load-more passes false to loadPcgList, while pull-to-refresh passes true. Both answers
     * arrive through showPcgList or showLoadFailed.
     */
    private fun onLoadMoreAction() {
        presenter.loadPcgList(false)
    }

    private fun onRefreshAction() {
        presenter.loadPcgList(true)
    }

    private fun initView() {
        initRefreshListeners()
        // requireActivity throws when the fragment is detached. If there is no activity, no
        // adapter is set, and the later adapter?.notifyDataSetChanged calls do nothing.
        if (activity != null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            adapter = BaseRecyclerViewAdapter<RespListCheckPCGStatus>(
                requireActivity(),
                dataList,
                R.layout.item_follow_list_layout
            ) { view: View, item: RespListCheckPCGStatus, position: Int ->
                item.userInfoLite?.let { user ->
                    Glide.with(this@FollowEachFragment)
                        .load(user.getNotNullIconMini()).apply(requestOptions)
                        .into(view.findViewById<ImageView>(R.id.iv_item_follow_icon))
                    // Shown as the first name, a comma and the age, so an age of 24 ends in ",
                    // 24".
                    view.findViewById<TextView>(R.id.tv_item_follow_nickname).text = "${user.firstName}, ${user.age}"
                    // The binder can run after the fragment has lost its activity. requireActivity
                    // would then throw, so the flag is skipped.
                    if (activity != null) {
                        view.findViewById<ImageView>(R.id.iv_follow_nation)
                            .setImageResource(
                                EventTracker.getCountryFlagResId(
                                    requireActivity(),
                                    user.nation
                                )
                            )
                    }
                    val tvFollowing = view.findViewById<TextView>(R.id.tv_item_following)
                    val tvFollow = view.findViewById<TextView>(R.id.tv_item_follow)
                    // In mode 0 the follow label's visibility is never set here, so it keeps
                    // whatever the row view already has.
                    if (mode == 0) {
                        tvFollowing.setVisibleOrGone(true)
                    } else {
                        tvFollowing.setVisibleOrGone(item.isMyFollow)
                        tvFollow.setVisibleOrGone(!item.isMyFollow)
                    }
                    // Listeners are reassigned on every bind because row views are recycled. Each
                    // closure captures the item currently bound to the row.
                    tvFollowing.setDebouncedClickListener {
                        onFollowingClick(item, it)
                    }
                    tvFollow.setDebouncedClickListener {
                        onFollowClick(item, it)
                    }
                    view.setDebouncedClickListener {
                        onItemClick(item, it)
                    }
                }
            }
            binding.recyclerView.adapter = adapter
        }
        // Mode 1 replaces the empty-view message. Other modes keep the layout's text.
        if (1 == mode) {
            binding.tvMessage.setText(R.string.no_record)
        }
    }

    private fun onFollowingClick(item: RespListCheckPCGStatus, it: View) {
        showUnfollowDialog(item)
    }

    private fun onFollowClick(item: RespListCheckPCGStatus, it: View) {
        if (presenter != null) {
            // manageAppId is optional. Calling toString on a null value gives the text "null", and
            // that text is what gets passed.
            presenter.followPcgUser(item.id, item.userInfoLite?.manageAppId.toString())
        }
    }

    private fun onItemClick(item: RespListCheckPCGStatus, it: View) {
        if (presenter != null && activity != null) {
            presenter.openProfile(requireActivity(), item.id)
        }
    }

    private fun createList(): MutableList<RespListCheckPCGStatus> {
        return mutableListOf()
    }

    private fun createPresenter(): PcgFollowPresenter {
        return PcgFollowPresenter()
    }

    /**
     * Only the positive button leads to unfollowPcgUser. The negative button and dismissal leave
     * the item unchanged.
     */
    private fun showUnfollowDialog(item: RespListCheckPCGStatus) {
        val builder = BaseCommonDialog.Builder()
        builder.setTitle(getString(R.string.follow_dialog_title))
            .setPositiveButton(getString(R.string.bt_follow_dialog)) {
                onUnfollowConfirmed(item)
            }
            .setNegativeButton(getString(R.string.cancelBt)) {
                onUnfollowCancelled()
            }
            .build()

        val dialog = BaseCommonDialog(builder)
        dialog.showDialog(childFragmentManager)
    }

    private fun onUnfollowConfirmed(item: RespListCheckPCGStatus) {
        presenter?.run {
            this
        }
        presenter.unfollowPcgUser(item.id, item.userInfoLite?.manageAppId.toString())
    }

    private fun onUnfollowCancelled() {

    }

    /**
     * Defaults to showing the empty view. Each view is toggled only when its current visibility
     * differs, so repeated calls are harmless.
     */
    private fun updateEmptyState(isListEmpty: Boolean = true) {
        if (isListEmpty) {
            if (binding.recyclerView.isVisible()) {
                binding.recyclerView.setVisibleOrGone(false)
            }
            if (!binding.llcEmptyView.isVisible()) {
                binding.llcEmptyView.setVisibleOrGone(true)
            }
        } else {
            if (!binding.recyclerView.isVisible()) {
                binding.recyclerView.setVisibleOrGone(true)
            }
            if (binding.llcEmptyView.isVisible()) {
                binding.llcEmptyView.setVisibleOrGone(false)
            }
        }
    }

    /**
     * A reply may answer either gesture, so both the refresh and the load-more indicators are
     * checked and only an active one is ended.
     */
    private fun finishRefresh() {
        if (binding.srlFollow.isRefreshing) {
            binding.srlFollow.finishRefresh()
        }
        if (binding.srlFollow.isLoading) {
            binding.srlFollow.finishLoadMore()
        }
    }

    /**
     * Replaces the whole list, including after load-more. The recycler stays visible for any list
     * passed here, and only showLoadFailed shows the empty view.
     */
    override fun showPcgList(list: List<RespListCheckPCGStatus>) {
        finishRefresh()
        dataList.clear()
        dataList.addAll(list)
        adapter?.notifyDataSetChanged()
        updateEmptyState(false)
    }

    /**
     * When isShowEmpty is false, the rows already shown stay in place and only the indicators
     * stop.
     */
    override fun showLoadFailed(isShowEmpty: Boolean) {
        finishRefresh()
        if (isShowEmpty) {
            dataList.clear()
            adapter?.notifyDataSetChanged()
            updateEmptyState()
        }
    }

    /**
     * Read in onViewCreated and during row binding. Calling it before the view exists makes the
     * presenter flag and the rows agree.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Inflated without a parent container. The binding must exist before onViewCreated,
        // because initView and the callbacks use it.
        binding = FragFollowEachBinding.inflate(inflater)
        var view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        presenter.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound before initView wires the refresh listeners, so it is ready
        // before any gesture can call loadPcgList. The flag is true only in mode 0.
        presenter.bindView(activity, this, (mode == 0))
        initView()
    }
}
