/*
 * Shows the products that can be exchanged for points in a two-column grid with pull-to-refresh. A
 * tap opens one of three dialogs, chosen by the user's score and the product's status. The tapped
 * product is kept in selectedProduct. The confirm dialog's callbacks read it, and so does the
 * success dialog, which is shown later when exchangeResultData reports success. Confirming calls
 * exchangePoints, and the result arrives through the exchangeResultData observer. On true, that
 * observer refreshes the current user, reloads products and the match score, and shows the success
 * dialog.
 */
package com.renmeto.videochat.app.modules.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.product.PointsExchangeProduct
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.databinding.LayoutCommonListBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.renmeto.videochat.app.util.Resource

@NBSInstrumented
class PointsExchangeProductFragment : BaseFragment() {

    private lateinit var binding: LayoutCommonListBinding
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Obtained with activityViewModels, so this instance and its LiveData are shared with any
     * other fragment that uses the same activity scope.
     */
    private val viewModel: PointsExchangeViewModel by activityViewModels()
    private var adapter: PointsExchangeAdapter? = null
    /**
     * Set on every tap before any dialog opens. The confirm callbacks and showSuccessDialog read
     * it later, so it must still hold the exchanged product when the result arrives.
     */
    private var selectedProduct: PointsExchangeProduct? = null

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
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // The margins are applied in code: 7dp top and 15dp start and end. The cast requires the
        // refresh layout's parent to be a ConstraintLayout.
        val rlp = binding.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
        rlp.topMargin = DensityUtils.dpToPx(7.0f)
        rlp.marginStart = DensityUtils.dpToPx(15.0f)
        rlp.marginEnd = DensityUtils.dpToPx(15.0f)
        binding.refreshLayout.layoutParams = rlp
        // GridLayoutManager extends LinearLayoutManager, which is why a two-column grid can be
        // stored in this field.
        mLinearLayoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.layoutManager = mLinearLayoutManager

        adapter = PointsExchangeAdapter { product ->
            selectedProduct = product
            val userScore = CurrentUserHelper.getInstance().userScore
            // The score check comes before the status check. For example, a score of 80 against a
            // 100-point product always shows the not-enough dialog. With a score of 120, status 0
            // shows the review dialog and any other status shows the confirm dialog.
            if (userScore < product.points) {
                showNotEnoughPointsDialog()
            } else {
                if (product.status == 0) {
                    showReviewDialog()
                } else{
                    showExchangeDialog()
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        val refreshHeader = MaterialHeader(requireContext())
        refreshHeader.setColorSchemeColors(ResourceUtils.getColor(R.color.color_FFFF4467))
        binding.refreshLayout.setRefreshHeader(refreshHeader)
        binding.refreshLayout.setRefreshFooter(BallPulseFooter(requireContext()))
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is disabled, which is why onLoadMore below is empty. Only pull-to-refresh and
        // explicit calls trigger loadProducts.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // no more loading
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadProducts()
            }
        })
    }

    private fun observeViewModel() {
        // Requests the first load as soon as the view exists. Later loads come from
        // pull-to-refresh or from a successful exchange.
        viewModel.loadProducts()

        viewModel.productListData.observe(viewLifecycleOwner, Observer { state ->
            binding.refreshLayout.finishRefresh()
            when (state) {
                is Resource.LoadingState,
                is Resource.ErrorState -> {
                }
                is Resource.SuccessState -> {
                    adapter?.setProducts(state.data)
                }
            }
        })
        viewModel.exchangeResultData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is Resource.LoadingState -> showHostLoading()
                is Resource.ErrorState -> hideHostLoading()
                is Resource.SuccessState -> {
                    hideHostLoading()
                    // Only a true result counts as a completed exchange. A false result shows a
                    // failure toast and changes nothing else.
                    if (state.data) {
                        // Refreshing the user keeps the next tap's score check in line with the
                        // new balance. The list and match score are reloaded for the same reason.
                        CurrentUserHelper.getInstance().refresh()
                        viewModel.loadProducts()
                        viewModel.loadMatchScore()
                        showSuccessDialog()
                    } else {
                        ToastUtils.showStringShort(R.string.points_exchange_failed)
                    }
                }
            }
        })
    }

    private fun showExchangeDialog() {
        val product = selectedProduct ?: return
        // Formats the product's points and num into the confirm text. SpannableTextBuilder then
        // replaces icons in it with drawables sized 16dp.
        val message = ResourceUtils.getFormattedString(
            R.string.points_exchange_confirm, product.points, product.num)
        val spannable = SpannableTextBuilder(message)
            .replaceIconsWithDrawables(DensityUtils.dpToPx(16.0f))
            .spannable
        val dialog = BaseCommonDialog(BaseCommonDialog.Builder()
            .setMessage(spannable)
            .setPositiveButton(ResourceUtils.getString(R.string.common_confirm)) {
                // Reads selectedProduct when the button is clicked, not when the dialog is built.
                if (selectedProduct != null) {
                    viewModel.exchangePoints(selectedProduct!!.id)
                    AnalyticsHub.create("exchage_package_pop_exchage")
                        .addParam("item_id", selectedProduct!!.id)
                        .report()
                }
            }
            .setNegativeButton(ResourceUtils.getString(R.string.common_cancel)) {
                if (selectedProduct != null) {
                    AnalyticsHub.create("exchage_package_pop_close")
                        .addParam("item_id", selectedProduct!!.id)
                        .report()
                }
            })
        dialog.showDialog(childFragmentManager)

        // Reported each time the confirm dialog is shown, separately from the confirm and close
        // events reported by its buttons.
        AnalyticsHub.create("exchage_package_pop_show").addParam("item_id", selectedProduct!!.id).report()
    }

    private fun showNotEnoughPointsDialog() {
        PointsNoEnoughDialog.newInstance().showDialog(childFragmentManager)
    }

    /**
     * Shown for products with status 0. Its confirm button has an empty action, so it only informs
     * the user and starts no exchange.
     */
    private fun showReviewDialog() {
        BaseCommonDialog(
            BaseCommonDialog.Builder()
                .setTitle(ResourceUtils.getString(R.string.points_exchange_apply_status))
                .setPositiveButton(ResourceUtils.getString(R.string.common_confirm)) {
                })
            .showDialog(childFragmentManager)
        AnalyticsHub.create("exchage_package_apply_review").addParam("item_id", selectedProduct!!.id).report()
    }

    private fun showSuccessDialog() {
        val product = selectedProduct ?: return
        // product.num is the dialog's only argument and is displayed there prefixed with "+".
        val dialog = PointsExchangeSuccessDialog.newInstance(product.num)
        dialog.showDialog(childFragmentManager)
        // Reports the item id together with num as the coins value, sent as a string.
        AnalyticsHub.create("exchage_package_success")
                    .addParam("item_id", selectedProduct!!.id)
                    .addParam("coins", selectedProduct!!.num.toString())
                    .report()
    }

    companion object {
        fun newInstance(): PointsExchangeProductFragment {
            return PointsExchangeProductFragment()
        }
    }
}
