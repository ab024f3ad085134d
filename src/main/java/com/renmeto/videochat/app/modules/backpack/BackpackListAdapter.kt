/*
 * Feeds the backpack list, where a title row or a ticket row is built from each
 * ItemTicketWrapBean. setItems replaces the whole list, and each item's itemType picks a layout in
 * onCreateViewHolder. onBindViewHolder fills content by holder class and casts item.ticket to the
 * ticket type that holder expects. It then applies either read-only greying or the normal styling,
 * and sends row, helper and action clicks to ItemListener.
 */
package com.renmeto.videochat.app.modules.backpack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import app.backpack.ticket.ItemTicketWrapBean
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.ChatBubbleTicket
import com.renmeto.videochat.app.data.backpack.FrameTicket
import com.renmeto.videochat.app.data.backpack.GiftTicket
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.databinding.ItemBackpackFrameAndBubbleBinding
import com.renmeto.videochat.databinding.ItemBackpackGiftBinding
import com.renmeto.videochat.databinding.ItemBackpackPcCouponBinding
import com.renmeto.videochat.databinding.ItemBackpackTitleBinding
import g5.ImageLoader

/**
 * isReadOnly is fixed for the adapter's lifetime and decides whether every row is drawn greyed
 * out.
 */
class BackpackListAdapter(private val isReadOnly: Boolean, private val onItemListener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list, and only setItems changes its contents.
     */
    private val items = mutableListOf<ItemTicketWrapBean>()

    /**
     * Bounds-checked lookup for callers. Positions outside 0 until size, such as -1 or size
     * itself, return null instead of throwing.
     */
    fun getItem(position: Int): ItemTicketWrapBean? {
        return if (position in 0 until items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned type is passed to onCreateViewHolder. Values it does not map fall back to the
     * frame/bubble layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * newList is copied, so later changes to the caller's list do not reach the adapter.
     * notifyDataSetChanged rebinds every row without diffing or animation.
     */
    fun setItems(newList: List<ItemTicketWrapBean>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Holders are recycled, so a property one state changes must be set again by the other state.
     * That is why alpha, backgrounds and tvAction visibility are written in both the read-only
     * branch and the normal branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is TitleViewHolder -> {
                // The title row's text is built from titleName and sizeStr together.
                val content = SpanUtils.shrinkText(item.titleName, item.sizeStr)
                holder.binding.titleText.text = content
            }

            is FrameViewHolder -> {
                // 类型 5 为头像框，其余为聊天气泡
                if (item.ticket!!.type == 5) {
                    // This cast and the ChatBubbleTicket cast below rely on the type check above.
                    // A ticket whose class does not match throws ClassCastException.
                    val frameTicket = item.ticket as FrameTicket
                    ImageLoader.getInstance().load(holder.binding.frameImage, frameTicket.extras.frameUrl)
                    holder.binding.titleText.text = frameTicket.extras.title
                    holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_a_settings)
                } else {
                    val bubbleTicket = item.ticket as ChatBubbleTicket
                    ImageLoader.getInstance().load(holder.binding.frameImage, bubbleTicket.extras.msgBgUrl)
                    holder.binding.titleText.text = bubbleTicket.extras.title
                    holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_a_settings)
                }

                // The listener is set again on every bind, so it captures this item and not
                // whatever the recycled holder showed before.
                holder.binding.tvAction.setDebouncedClickListener {
                    onItemListener.onActionClicked(item)
                }
            }

            is PcCouponViewHolder -> {
                val ticketInfo = item.ticket as PcCouponTicket
                holder.binding.descriptionText.text = ticketInfo.extras.desc
                // The expiry text goes into priceText, with a space between the "expires" string
                // and expiredFmtAt.
                val expire = ResourceUtils.getString(R.string.bp_expires) + " " + ticketInfo.expiredFmtAt
                holder.binding.priceText.text = expire

                // expireText shows bp_mins_len formatted with minutesLen.
                holder.binding.expireText.text = ResourceUtils.getFormattedString(R.string.bp_mins_len, ticketInfo.extras.minutesLen)
                // For example, a discount of 20 gives "-20%".
                holder.binding.valueText.text = "-" + ticketInfo.extras.discount + "%"
                holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_s_redeem)
                holder.binding.ivHelper.setDebouncedClickListener {
                    onItemListener.onHelperClicked(item)
                }

                holder.binding.tvAction.setDebouncedClickListener {
                    onItemListener.onActionClicked(item)
                }
            }

            is GiftCouponViewHolder -> {
                // Gift rows have no action listener, so their only click is the row click set at
                // the end.
                val ticketInfo = item.ticket as GiftTicket
                ImageLoader.getInstance().load(holder.binding.giftImage, ticketInfo.extras.giftIcon)
                holder.binding.titleText.text = ticketInfo.extras.giftTitle
                holder.binding.discountPriceText.text = ticketInfo.extras.discountPrice.toString()
                holder.binding.priceText.text = ticketInfo.extras.price.toString()
                // This text is shown only in read-only mode, because the styling below makes
                // tvAction VISIBLE there and GONE otherwise.
                holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_a_settings)
            }
        }
        // 只读状态下置灰
        if (isReadOnly) {
            // Read-only styling runs after the content is bound, so it overrides the colours and
            // backgrounds set by the layout.
            if (holder is FrameViewHolder) {
                holder.binding.frameImage.alpha = 0.1f
                holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_action_diasble_bg)
            } else if (holder is PcCouponViewHolder) {
                holder.binding.descriptionText.setTextColor(ResourceUtils.getColor(R.color.bc_gray3))
                holder.binding.priceText.setTextColor(ResourceUtils.getColor(R.color.bc_white_alpha50))
                holder.binding.expireText.alpha = 0.3f
                holder.binding.valueText.setTextColor(ResourceUtils.getColor(R.color.bc_gray3))
                holder.binding.tvAction.setTextColor(ResourceUtils.getColor(R.color.bc_white_alpha50))
                holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_pc_coupon_list_button_bg_invalid)

                holder.binding.couponLayout.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_action_diasble_bg)
            } else if (holder is GiftCouponViewHolder) {
                holder.binding.giftImage.alpha = 0.1f
                holder.binding.tvAction.visibility = View.VISIBLE
                holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_action_diasble_bg)
            }
        } else {
            // 可用状态
            if (holder is FrameViewHolder) {
                holder.binding.frameImage.alpha = 1.0f
                // The ticket type is checked again to read isIsUsing from the right extras class.
                val isUsing = if (item.ticket!!.type == 5) {
                    val frameTicket = item.ticket as FrameTicket
                    frameTicket.extras.isIsUsing
                } else {
                    val bubbleTicket = item.ticket as ChatBubbleTicket
                    bubbleTicket.extras.isIsUsing
                }
                // In both cases the "settings" text set earlier is replaced. In read-only mode
                // that text stays.
                if (isUsing) {
                    // 使用中
                    holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_action_diasble_bg)
                    holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_a_using)
                } else {
                    holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_action_normal_bg)
                    holder.binding.tvAction.text = ResourceUtils.getString(R.string.bp_s_redeem)
                }
            } else if (holder is PcCouponViewHolder) {
                // These backgrounds undo the invalid backgrounds a recycled read-only holder may
                // still carry.
                holder.binding.tvAction.background = ResourceUtils.getDrawable(R.drawable.ic_pc_coupon_list_button_bg)
                holder.binding.couponLayout.background = ResourceUtils.getDrawable(R.drawable.ic_backpack_coupon_bg)
            } else if (holder is GiftCouponViewHolder) {
                holder.binding.giftImage.alpha = 1.0f
                holder.binding.tvAction.visibility = View.GONE
            }
        }
        // Every row gets this listener, title rows included.
        holder.itemView.setDebouncedClickListener {
            onItemListener.onRowClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view types 0 title, 1 frame/bubble, 2 PC coupon and 4 gift must match the itemType
        // values that items carry.
        return when (viewType) {
            2 -> {
                val view = ItemBackpackPcCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PcCouponViewHolder(view)
            }
            0 -> {
                val view = ItemBackpackTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(view)
            }
            1 -> {
                val view = ItemBackpackFrameAndBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FrameViewHolder(view)
            }
            4 -> {
                val view = ItemBackpackGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GiftCouponViewHolder(view)
            }
            else -> {
                // Any other type, 3 for example, reuses the frame/bubble layout, so binding it
                // goes through the FrameViewHolder branch and its casts.
                val view = ItemBackpackFrameAndBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FrameViewHolder(view)
            }
        }
    }

    class PcCouponViewHolder(val binding: ItemBackpackPcCouponBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: ItemBackpackTitleBinding) : RecyclerView.ViewHolder(binding.root)

    class FrameViewHolder(val binding: ItemBackpackFrameAndBubbleBinding) : RecyclerView.ViewHolder(binding.root)

    class GiftCouponViewHolder(val binding: ItemBackpackGiftBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks receive the bound ItemTicketWrapBean. onHelperClicked is only wired for PC coupon
     * rows, and onActionClicked for frame/bubble and PC coupon rows.
     */
    interface ItemListener {
        fun onRowClicked(item: ItemTicketWrapBean)
        fun onHelperClicked(item: ItemTicketWrapBean)
        fun onActionClicked(item: ItemTicketWrapBean)
    }
}
