/*
 * Lists the users the current account has blocked and lets one be unblocked after confirmation.
 * Pull-to-refresh and load-more gestures go to BlackListViewModel. Its LiveData then drives the
 * screen: list results fill or extend UserAdapter, an unblock result removes a row, and the
 * loading flag shows or hides a progress dialog. initViews runs before the observers are
 * registered and before autoRefresh, because the list observer uses the lateinit adapter. The
 * first page is requested by autoRefresh at the end of onCreate.
 */
package com.renmeto.videochat.app.mvp.block

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.view.CustomTitleView
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.databinding.ActBlackListLayoutBinding

class BlackListActivity : BaseTwoPInviteActivity(), CustomTitleView.OnNavigationListener {
    private val binding : ActBlackListLayoutBinding by lazy {
        ActBlackListLayoutBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity by viewModels(), so the page cursor and LiveData survive
     * configuration changes and replay their last values to the new observers.
     */
    private val viewModel : BlackListViewModel by viewModels()
    private lateinit var userAdapter: UserAdapter
    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, BlackListActivity::class.java))
        }
    }

    override fun onLeftClick() {
        finish()
    }

    /**
     * The right title button has no action on this screen.
     */
    override fun onRightClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyDefaultInsetsTo(binding.titleView)
        initViews()

        // The first value of the pair is isRefresh. A refresh replaces the list and a load-more
        // appends to it. A failed load comes without a response and leaves the list as it is.
        viewModel.blockListResult.observe(this){(isRefresh, blockListResponse)->
            binding.refreshLayout.finishRefresh(blockListResponse != null)
            // Both indicators are finished on every result because one LiveData carries both
            // refresh and load-more results; a null response marks them as failed.
            binding.refreshLayout.finishLoadMore(blockListResponse != null)
            if (blockListResponse == null) return@observe
            // Each block entry is reduced to its user; a response without a block list gives an
            // empty list.
            val userList = blockListResponse?.blockList?.map { it.user }?: emptyList()
            val hasNext = blockListResponse.isHasNext
            if (isRefresh){
                // Example: a refresh returning zero users hides the list and shows the empty view;
                // the adapter keeps its previous rows behind it.
                if (userList.isEmpty()){
                    // 显示空状态
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }else{
                    // 显示列表
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    // 更新列表
                    userAdapter.replaceItems(userList)
                }
            }else{
                // 显示列表
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                // A load-more appends even an empty page and always makes the list visible again.
                userAdapter.addItems(userList)
            }
            // When hasNext is false, load-more is disabled, so no further page is requested until
            // a refresh reports hasNext true.
            binding.refreshLayout.setEnableLoadMore(hasNext)
        }
        // Posted only after the server confirmed the unblock, so a row never disappears for a
        // rejected request.
        viewModel.unblockResult.observe(this){(userId, position)->
            userAdapter.removeItem(userId,position)
        }
        viewModel.loading.observe(this){
                isLoading->
            if (isLoading){
                showDialog()
            }else{
                dismissDialog()
            }
        }

        // Fires the refresh listener, so the first page goes through loadBlockList(true) and the
        // page cursor is reset.
        binding.refreshLayout.autoRefresh()
        //埋点
        AnalyticsHub.create("BLOCK_LIST_ENTER")
            .report()

    }

    /**
     * The pausable view is paused before the base onPause and resumed after the base onResume,
     * mirroring the lifecycle order.
     */
    override fun onPause() {
        binding.pausableView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.pausableView.resume()
    }

    private fun initViews(){
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadBlockList(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadBlockList(false)
        }
        binding.titleView.setOnNavigationListener(this@BlackListActivity)
        // The adapter starts empty; its row callback supplies the user id and adapter position,
        // which travel through the dialog and view model back to removeItem.
        userAdapter = UserAdapter(ArrayList()){
                userId: Long, position: Int ->
            showUnblockDialog(userId, position)
        }
        binding.recyclerView.adapter = userAdapter
    }

    private fun showUnblockDialog(userId:Long, position: Int) {
        // Confirm only calls unblockUser; the row stays until the server result arrives through
        // unblockResult, and cancel does nothing.
        val builder = BaseCommonDialog.Builder()
        builder.setTitle(ResourceUtils.getString(R.string.s_unblock_dialog_title))
            .setPositiveButton(
                ResourceUtils.getString(R.string.s_unblock_dialog_confirm)
            ) { viewModel.unblockUser(userId, position) }
            .setNegativeButton(
                ResourceUtils.getString(R.string.s_unblock_dialog_cancel)
            ) { }
            .setDismissible(false)
            .build()

        BaseCommonDialog(builder).showDialog(supportFragmentManager)
    }
}
