/*
 * Shows one backpack tab as a two-column grid of tickets grouped under section headers.
 * newInstance stores a ticket type and an expired flag in the arguments, and onViewCreated reads
 * them back, builds the grid, subscribes to BackpackTicketManager and then asks it to fetch. Each
 * LiveData emission is filtered by the expired flag, split into frames, bubbles, gifts and
 * coupons, and flattened into header-plus-rows for BackpackListAdapter. The adapter's three
 * callbacks send row taps to detail dialogs, helper taps to the coupon info dialog and action taps
 * to enabling, disabling or redeeming a ticket.
 */
package com.renmeto.videochat.app.modules.backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.ticket.BackpackTicketManager
import app.backpack.ticket.ItemTicketWrapBean
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.ChatBubbleTicket
import com.renmeto.videochat.app.data.backpack.FrameTicket
import com.renmeto.videochat.app.data.backpack.GiftTicket
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.databinding.FragmentBackpackListBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.renmeto.videochat.app.util.Resource

@NBSInstrumented
class BackpackListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var viewBinding: FragmentBackpackListBinding

    /**
     * Ticket category for this tab, read from the arguments. Values 1, 3, 5 and 6 pick a single
     * category in observeData, and any other value falls back to all tickets.
     */
    private var type: Int = 0
    /**
     * When true, the tab lists only expired tickets and useTicket does nothing. When false, it
     * lists only unexpired ones. It is also handed to the adapter and the detail dialogs.
     */
    private var isInvalid: Boolean = false
    /**
     * Created in setupRecyclerView and null before that. The span lookup and the list observer
     * tolerate null by using one column and by skipping setItems.
     */
    private var adapter: BackpackListAdapter? = null

    companion object {
        /**
         * 0为全部
         */
        fun newInstance(type: Int, isInvalid: Boolean): BackpackListFragment {
            val fragment = BackpackListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("is_invalid", isInvalid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBackpackListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields 0, meaning all tickets, and false, meaning the unexpired list.
        type = arguments?.getInt("type") ?: 0
        isInvalid = arguments?.getBoolean("is_invalid") ?: false

        // setupRecyclerView runs first because it creates the adapter the observers feed. Without
        // it, adapter?.setItems would be skipped for the first emission.
        setupRecyclerView()
        observeData()
        requestData()
    }

    private fun setupRecyclerView() {
        // Two columns. The lookup makes item types 0, 2 and 3 span both columns and every other
        // type take one. So headers (0) and coupon rows (2) are full width, while frame and bubble
        // rows (1) and gift rows (4) sit two per line.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read at layout time, so the lookup works even though the adapter
                // is assigned below it. A missing adapter or item counts as one column.
                val item = adapter?.getItem(position) ?: return 1
                return when (item.itemType) {
                    0, 2, 3 -> 2
                    else -> 1
                }
            }
        }
        viewBinding.recyclerView.layoutManager = layoutManager

        adapter = BackpackListAdapter(isInvalid, object : BackpackListAdapter.ItemListener {
            override fun onRowClicked(item: ItemTicketWrapBean) = showDetailDialog(item)
            override fun onHelperClicked(item: ItemTicketWrapBean) = showPcCouponDialog(item)
            override fun onActionClicked(item: ItemTicketWrapBean) = useTicket(item)
        })
        viewBinding.recyclerView.adapter = adapter
    }

    fun observeData() {
        // Observed with this fragment's view as owner, so it follows the view's lifecycle. Only
        // loading, failure and empty states touch the indicator; any
        // other state leaves it as it is.
        BackpackTicketManager.requestState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.LoadingState -> showHostLoading()
                is Resource.SuccessState -> hideHostLoading()
                is Resource.ErrorState -> hideHostLoading()
            }
        }

        // Type 0, which the newInstance comment marks as all, and any unlisted value observe the
        // combined list.
        val liveData = when (type) {
            1 -> BackpackTicketManager.pcCouponTickets
            3 -> BackpackTicketManager.giftTickets
            5 -> BackpackTicketManager.frameTickets
            6 -> BackpackTicketManager.chatBubbleTickets
            else -> BackpackTicketManager.allTickets
        }

        // The whole list is rebuilt on every emission. A ticket is kept only when its own
        // isInvalid() equals the tab's flag, so the expired tab and the normal tab split the same
        // tickets between them. Tickets whose type is not 5, 6, 3 or 1 are dropped.
        liveData.observe(viewLifecycleOwner) { tickets ->
            val list = mutableListOf<ItemTicketWrapBean>()

            val frames = mutableListOf<ItemTicketWrapBean>()
            val bubbles = mutableListOf<ItemTicketWrapBean>()
            val gifts = mutableListOf<ItemTicketWrapBean>()
            val coupons = mutableListOf<ItemTicketWrapBean>()

            tickets.forEach {
                when (it.type) {
                    5 -> {
                        // Frame rows use itemType 1, so they take one column each.
                        val item = ItemTicketWrapBean(
                            1,
                            ResourceUtils.getString(R.string.backpack_frame_name), it
                        )
                        if (isInvalid && it.isInvalid()) {
                            frames.add(item)
                        } else if (!isInvalid && !it.isInvalid()) {
                            frames.add(item)
                        }
                    }
                    6 -> {
                        val item = ItemTicketWrapBean(
                            1,
                            ResourceUtils.getString(R.string.backpack_bubble_name), it
                        )
                        if (isInvalid && it.isInvalid()) {
                            bubbles.add(item)
                        } else if (!isInvalid && !it.isInvalid()) {
                            bubbles.add(item)
                        }
                    }
                    3 -> {
                        // Gift rows use itemType 4, which also takes one column.
                        val item = ItemTicketWrapBean(
                            4,
                            ResourceUtils.getString(R.string.backpack_gift_name), it
                        )
                        if (isInvalid && it.isInvalid()) {
                            gifts.add(item)
                        } else if (!isInvalid && !it.isInvalid()) {
                            gifts.add(item)
                        }

                    }
                    1 -> {
                        // Coupon rows use itemType 2, so each fills the full width.
                        val item = ItemTicketWrapBean(
                            2,
                            ResourceUtils.getString(R.string.backpack_coupon_name), it
                        )
                        if (isInvalid && it.isInvalid()) {
                            coupons.add(item)
                        } else if (!isInvalid && !it.isInvalid()) {
                            coupons.add(item)
                        }
                    }
                }
            }
            // Sections always come out in the order frames, bubbles, gifts, coupons, whatever the
            // input order. Each starts with an itemType 0 header that has no ticket. Example: 3
            // frames and 1 coupon give header "<frame name> (3)", three frames, header "<coupon
            // name> (1)" and one coupon, six items in all.
            if (frames.isNotEmpty()) {
                list.add(
                    ItemTicketWrapBean(
                        0,
                        ResourceUtils.getString(R.string.backpack_frame_name) + " (${frames.size})",
                        null,
                        "(${frames.size})"
                    )
                )
                list.addAll(frames)
            }
            if (bubbles.isNotEmpty()) {
                list.add(
                    ItemTicketWrapBean(
                        0,
                        ResourceUtils.getString(R.string.backpack_bubble_name) + " (${bubbles.size})",
                        null,
                        "(${bubbles.size})"
                    )
                )
                list.addAll(bubbles)
            }
            if (gifts.isNotEmpty()) {
                list.add(
                    ItemTicketWrapBean(
                        0,
                        ResourceUtils.getString(R.string.backpack_gift_name) + " (${gifts.size})",
                        null,
                        "(${gifts.size})"
                    )
                )
                list.addAll(gifts)
            }
            if (coupons.isNotEmpty()) {
                list.add(
                    ItemTicketWrapBean(
                        0,
                        ResourceUtils.getString(R.string.backpack_coupon_name) + " (${coupons.size})",
                        null,
                        "(${coupons.size})"
                    )
                )
                list.addAll(coupons)
            }

            // An empty result still reaches setItems, so rows from an earlier emission are cleared
            // while the empty view shows.
            if (list.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
            adapter?.setItems(list)
        }
    }

    private fun requestData() {
        // Always passes 0 whatever this tab's type is; the type only chooses which LiveData
        // observeData watches.
        BackpackTicketManager.fetchBackpack(0)
    }

    private fun showEmptyState() {
        viewBinding.llEmpty.visibility = View.VISIBLE
    }

    private fun hideEmptyState() {
        viewBinding.llEmpty.visibility = View.GONE
    }

    private fun showDetailDialog(itemData: ItemTicketWrapBean) {
        // Header rows have a null ticket and coupons (type 1) have no branch, so tapping them does
        // nothing. Reaching a branch implies the ticket is non-null. The casts assume types 3, 5
        // and 6 are GiftTicket, FrameTicket and ChatBubbleTicket.
        when (itemData.ticket?.type) {
            3 -> {
                GiftCouponDetailDialog.newInstance(itemData.ticket!! as GiftTicket, isInvalid)
                    .showDialog(childFragmentManager)
            }
            5 -> {
                AvatarFrameDetailDialog.newInstance(itemData.ticket!! as FrameTicket, isInvalid)
                    .showDialog(childFragmentManager)
            }
            6 -> {
                ChatBubbleDetailDialog.newInstance(itemData.ticket!! as ChatBubbleTicket, isInvalid)
                    .showDialog(childFragmentManager)
            }
        }
    }

    private fun showPcCouponDialog(itemData: ItemTicketWrapBean) {
        if (itemData.ticket?.type == 1) {
            val coupon = itemData.ticket as PcCouponTicket
            // Info-only dialog whose title is formatted with the coupon's minutesLen. The OK
            // button's handler is empty.
            BaseCommonDialog.Builder()
                .setTitle(
                    ResourceUtils.getFormattedString(
                        R.string.backpack_coupon_title,
                        coupon.extras.minutesLen
                    )
                )
                .setPositiveButton(
                    ResourceUtils.getString(R.string.common_ok)
                ) { }
                .build()
                .showDialog(childFragmentManager)
        }
    }

    private fun useTicket(itemData: ItemTicketWrapBean) {
        // On the expired tab the action button has no effect.
        if (isInvalid) {
            return
        }
        when (itemData.ticket?.type) {
            1 -> {
                // For coupons, an enabled ToggleGate shows the app_version_is_old toast. Otherwise
                // it opens main tab index 1.
                if(ToggleGate.isEnabled()){
                    ToastUtils.showStringShort(R.string.app_version_is_old)
                }else{
                    ActivityNavigator.openMainTab(requireActivity(), 1)
                }

            }
            5 -> {
                val item = itemData.ticket as FrameTicket
                // Toggles the frame: an in-use frame is disabled, any other is enabled. The
                // AVATAR_USED event, carrying sendTaskId and id, is reported only when enabling.
                if (item.extras.isIsUsing) {
                    BackpackTicketManager.disableTicket(5, item.id)
                } else {
                    BackpackTicketManager.enableTicket(5, item.id)

                    AnalyticsTracker2.create("AVATAR_USED")
                        .addParam("task_id", item.sendTaskId.toString())
                        .addParam("prop_id", item.id.toString())
                        .report()
                }
            }
            6 -> {
                val item = itemData.ticket as ChatBubbleTicket
                // Same toggle rule as frames, with type 6 and the CHAT_BUBBLE_USED event.
                if (item.extras.isIsUsing) {
                    BackpackTicketManager.disableTicket(6, item.id)
                } else {
                    BackpackTicketManager.enableTicket(6, item.id)

                    AnalyticsTracker2.create("CHAT_BUBBLE_USED")
                        .addParam("task_id", item.sendTaskId.toString())
                        .addParam("prop_id", item.id.toString())
                        .report()
                }
            }
        }
    }

}
