/*
 * Feeds a staggered grid of user cards, plus a filter entry that spans every column. Items whose
 * showType is -1 get view type FILTER_ITEM and a FilterHolder; all other items become cards. Cards
 * load their avatar through Glide and blur it when blurImages is true, and chat taps are ignored
 * while blurring. addData appends and replaceData swaps the list, and both redraw every item.
 * Click handling is supplied through the two setter methods, and the coupon shown on cards is read
 * once when the adapter is built.
 */
package com.renmeto.videochat.app.mvp.velrivex.newStaggered

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.backpack.ticket.BackpackTicketManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemRecommendsFilterLayoutBinding

import app.analytics.MapUtils.orDefault
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

import com.bumptech.glide.request.RequestOptions

class CommonVelriVexAdapter(private val fragment: CommonVelriVexFragment, private var blurImages: Boolean) :
    RecyclerView.Adapter<CommonVelriVexAdapter.ViewHolder>() {

    /**
     * Card holder; each child view is looked up once, when the holder is created.
     */
    inner class MyViewHolder(itemView: View) : ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val clContent = itemView.findViewById<ConstraintLayout>(R.id.contentLayout)
        val nameView = itemView.findViewById<TextView>(R.id.tvName)
        val ageNationView = itemView.findViewById<TextView>(R.id.tvAgeNation)
        val statusView = itemView.findViewById<TextView>(R.id.onlineTextView)
        val ivChatmsgInpuVideo = itemView.findViewById<ImageView>(R.id.ibtnChat)
        val discountView = itemView.findViewById<TextView>(R.id.tv_discount)
        val infoView = itemView.findViewById<TextView>(R.id.info_view)
    }

    /**
     * getData returns this same list rather than a copy.
     */
    private var data = ArrayList<UserInfo>()
    private var itemClickListener: ((UserInfo, Int) -> Unit)? = null
    private var chatClickListener: ((UserInfo, Int) -> Unit)? = null

    /**
     * The two Glide option sets share placeholder, error image and caching; roundedRequest only
     * adds a blur transformation.
     */
    private val plainRequest = RequestOptions().dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.place_holder_avatar)
        .error(R.drawable.place_holder_avatar)

    private val roundedRequest = RequestOptions().dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.place_holder_avatar)
        .error(R.drawable.place_holder_avatar)
        .transform(jp.wasabeef.glide.transformations.BlurTransformation(4, 8))

/**
 * Read once when the adapter is constructed; nothing here refreshes it afterwards.
 */
private var couponTicket: PcCouponTicket? = BackpackTicketManager.getSoonestExpiringCoupon()

    /**
     * Appends the new users and redraws every item through notifyDataSetChanged.
     */
    fun addData(newData: List<UserInfo>) {
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    fun getData(): java.util.ArrayList<UserInfo> {
        return this.data
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The click handlers below capture user and position from this bind, so they report the
        // position the item had when it was bound.
        var user = data[position]
        if (viewHolder is MyViewHolder) {
            viewHolder.also { holder ->
                holder.itemView.tag = user.id
                holder.clContent.visibility = View.VISIBLE
                holder.nameView.text = user.firstName.orDefault().toString()
                holder.ageNationView.text = "${user.age} / ${user.nation}"
                holder.statusView.text = ResourceUtils.getString(
                    if (user.isOnline()) R.string.status_online
                    else R.string.status_offline
                )
                // A drawable id of 0 means no start drawable, so offline users show text only.
                holder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (user.isOnline()) R.drawable.ic_online_indicator_small else 0, 0, 0, 0
                )
                Glide.with(fragment).load(user.randomImg())
                    .apply(if (blurImages) roundedRequest else plainRequest).into(holder.avatarView)
                // Hidden unless isHd() returns exactly true.
                holder.infoView.setVisibleOrGone(user.isHd() == true)
                // The discount badge shows only when a valid coupon exists; its text is set either
                // way.
                holder.discountView.isVisible = couponTicket?.isValid() == true
                holder.discountView.text = "${couponTicket?.extras?.discount}%"
                // While blurImages is true, chat taps are dropped, but item taps below still reach
                // itemClickListener.
                holder.ivChatmsgInpuVideo.setDebouncedClickListener {
                    if (!blurImages) {
                        chatClickListener?.invoke(user, position)
                    }
                }
                holder.itemView.setDebouncedClickListener {
                    itemClickListener?.invoke(user, position)
                }
            }
        }else if (viewHolder is FilterHolder) {
            viewHolder.bind(position)
        }
    }

    /**
     * Shows only the add-filters title; it binds no user data.
     */
    inner class FilterHolder(private val binding: ItemRecommendsFilterLayoutBinding) : ViewHolder(binding.root) {
        fun bind(position: Int) {
            val desc = ResourceUtils.getString(R.string.add_filters)
            binding.tvTitle.text = desc
        }
    }


    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) {
            data.size
        } else {
            0
        }
    }

    /**
     * The filter entry is marked by data rather than by position. For example, showType -1 gives
     * type 1 (FILTER_ITEM); any other showType falls back to RecyclerView's default type 0, which
     * becomes a card.
     */
    override fun getItemViewType(position: Int): Int {
        val userInfo = data[position]
        return if (userInfo.showType == -1) {
            FILTER_ITEM
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The type 0 and 1 branches here must match getItemViewType; any type other than FILTER_ITEM
     * is inflated as a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == FILTER_ITEM) {
            val binding = ItemRecommendsFilterLayoutBinding.inflate(LayoutInflater.from(parent.context))
            return FilterHolder(
                binding,
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_common_staggered_card, parent, false)
            return MyViewHolder(view)
        }
    }



    // View type of the filter entry, which spans all columns of the staggered grid
    private val FILTER_ITEM: Int = 1

    /**
     * The span is set on attach. Filter items get full span, and cards are set to single span
     * explicitly.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = holder.getItemViewType()
        val layoutParams = holder.itemView.getLayoutParams()
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.setFullSpan(viewType == FILTER_ITEM)
        }
    }

    /**
     * Shared base for both holder kinds, so onBindViewHolder can pick the branch with an is check.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Clears the list and then calls addData, so the swap ends in a single full refresh.
     */
    fun replaceData(newData: List<UserInfo>) {
        data.clear()
        addData(newData)
    }

    fun setOnItemClickListener(listener: ((UserInfo, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnChatClickListener(listener: ((UserInfo, Int) -> Unit)?) {
        chatClickListener = listener
    }
}
