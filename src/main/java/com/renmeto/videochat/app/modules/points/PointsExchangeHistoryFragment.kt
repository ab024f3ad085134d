/*
 * Shows the points-exchange history as a paged list with pull-to-refresh and load-more, fed by the
 * activity-scoped PointsExchangeViewModel. Refresh, load-more, ads refreshes and a successful
 * exchange all go through viewModel.loadHistory, where true starts again and false fetches the
 * next batch. Results come back through historyData, whose observer ends both refresh animations,
 * hands the batch to the adapter and turns load-more on or off by whether the batch had items. The
 * ads listener is added in observeData and removed in onDestroyView, so each view adds it once and
 * removes it once.
 */
package com.renmeto.videochat.app.modules.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.PointsHistoryResponse
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.LayoutCommonListBinding
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.renmeto.videochat.app.util.Resource

class PointsExchangeHistoryFragment : BaseFragment() {
    private lateinit var binding: LayoutCommonListBinding
    /**
     * Obtained with activityViewModels, so every fragment that does the same in this activity gets
     * the same instance and the same LiveData.
     */
    private val viewModel: PointsExchangeViewModel by activityViewModels()
    /**
     * Stays null until setupRecyclerView runs, which is why the observer calls it through ?.
     */
    private var adapter: PointsHistoryAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * When ads refresh, history reloads with loadHistory(true), the same call the first load uses,
     * unless refreshLayout.isRefreshing() returns true.
     */
    private val adsListener: AdsManager.AdsListenerAdapter = object : AdsManager.AdsListenerAdapter() {
        override fun onRefreshed() {
            super.onRefreshed()
            if (!binding.refreshLayout.isRefreshing()) {
                viewModel.loadHistory(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCommonListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefreshLayout()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances addAdsListener in observeData; without it, AdsManager would keep this listener,
        // and with it the old binding, after the view is gone.
        AdsManager.removeAdsListener(adsListener)
    }

    private fun setupRecyclerView() {
        val lp = binding.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
        // dp2px converts 5 dp to pixels for the current screen density; the changed params are set
        // back so the new margin takes effect.
        lp.topMargin = DensityUtils.dp2px(5f)
        binding.refreshLayout.setLayoutParams(lp)
        layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // The click callback does nothing, so tapping a history row has no effect.
        adapter = PointsHistoryAdapter {

        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        val header = MaterialHeader(requireContext())
        header.setColorSchemeColors(ResourceUtils.getColor(R.color.pink_theme))
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setRefreshFooter(BallPulseFooter(requireContext()))
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more starts off and is switched on by the historyData observer only after a batch
        // with items arrives.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)

        // The refresh header does not push the list down, while the load-more footer does move the
        // content up.
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        binding.refreshLayout.setEnableFooterTranslationContent(true)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadHistory(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // false asks the view model to continue from its current position instead of
                // starting from the first batch.
                viewModel.loadHistory(false)
            }
        })
    }

    private fun observeData() {
        AdsManager.addAdsListener(adsListener)
        viewModel.historyData.observe(
            viewLifecycleOwner,
            Observer<Resource<List<PointsHistoryResponse.PointsHistory>>?> { result: Resource<List<PointsHistoryResponse.PointsHistory>>? ->
                binding.refreshLayout.finishRefresh()
                // Both finish calls run before the type check, so the spinners stop even when the
                // result is not a success.
                binding.refreshLayout.finishLoadMore()
                if (result is Resource.SuccessState<*>) {
                    binding.refreshLayout.finishRefresh()
                    // Unchecked cast; it relies on historyData holding a list of PointsHistory on
                    // success.
                    val data = result.data as List<PointsHistoryResponse.PointsHistory>
                    // isRefresh is passed on so the adapter can tell a new first batch from a
                    // batch to add.
                    adapter?.updateItems(data, result.isRefresh)
                    // On a refresh, an empty result shows the empty view. In both cases,
                    // setEnableLoadMore receives true only when the returned batch has items.
                    if (result.isRefresh) {
                        if (data.isEmpty()) {
                            showEmptyView()
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            hideEmptyView()
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    } else {
                        if (data.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }
                }
            }
        )

        // A true result comes after an exchange succeeds; because the view model is shared with
        // the activity, that can come from another fragment.
        viewModel.exchangeResultData.observe(
            viewLifecycleOwner,
            Observer<Resource<Boolean>?> { result: Resource<Boolean>? ->
                if (result is Resource.SuccessState<*> && (result.data as Boolean)) {
                    // A true result reloads history from the start, unless
                    // refreshLayout.isRefreshing() returns true.
                    if (!binding.refreshLayout.isRefreshing()) {
                        viewModel.loadHistory(true)
                    }

                }
            }
        )

        // Runs after both observers are registered, so the first batch reaches historyData's
        // observer and fills the list.
        viewModel.loadHistory(true)
    }

    private fun showEmptyView() {
        binding.llEmptyView.visibility = View.VISIBLE
        // The text is set each time the empty view is shown, so the layout's own default text
        // never appears here.
        binding.tvEmpty.text = ResourceUtils.getString(R.string.no_points_history)
    }

    private fun hideEmptyView() {
        binding.llEmptyView.visibility = View.GONE
    }

    companion object {
        /**
         * Takes no arguments; all of the state comes from the shared view model.
         */
        fun newInstance(): PointsExchangeHistoryFragment {
            return PointsExchangeHistoryFragment()
        }
    }
}
