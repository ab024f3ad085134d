/*
 * Feeds a RecyclerView with recommended user cards that repeat, so the list looks endless. setData
 * replaces the backing list and refreshes it, and getItemCount multiplies its size by 500.
 * bindItem and getItem map any adapter position back to a real entry with a modulo. Each bound
 * card shows a nation flag and name, a first name and a cover image. A tap on a card opens that
 * user's profile from the current top activity and reports a click event.
 */
package com.renmeto.videochat.app.mvp.deeplink

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.GradientUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemDeepLinkRecommendBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
open class DeepLinkRecommendDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<UserInfo>()
    private val selectionMap = HashMap<Long, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemDeepLinkRecommendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    fun bindItem(holder: Holder, position: Int) {
        // The divider and title backgrounds are rebuilt on every bind rather than kept in the
        // holder.
        holder.binding.bottomDividerView.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            0,
            ResourceUtils.getColor(R.color.c_c9c1ec),
            ResourceUtils.getColor(R.color.white)
        )
        holder.binding.topDividerView.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            0,
            ResourceUtils.getColor(R.color.c_c9c1ec),
            ResourceUtils.getColor(R.color.white)
        )
        holder.binding.titleText.background = GradientUtils.createHorizontalGradient(
            DensityUtils.dp2px(12f),
            ResourceUtils.getColor(R.color.c_a180fb)
        )
        // Example: with 3 items, position 1499 maps to 1499 % 3 = 2, the last item.
        val realIndex = position % items.size
        val item = items[realIndex]
        // The flag resource id is looked up from the nation string and drawn to the left of the
        // nation label.
        val resWithNameRes = EventTracker.getCountryFlagResId(holder.itemView.context,
            item.nation)
        val resWithName = ResourceUtils.getDrawable(resWithNameRes)
        holder.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(resWithName, null, null, null)
        holder.binding.titleText.text = item.nation
        holder.binding.subtitleText.text = item.firstName
        ImageLoader.getInstance().loadImage(holder.binding.coverImage, item.icon)
        // The listener captures this position's item, so rebinding a recycled holder replaces it
        // with the new user.
        holder.itemView.setOnClickListener {
            run {
                // return@run leaves only the lambda body, so a rapid second tap does nothing.
                if (ClickUtils.isClickDouble()) {
                    return@run
                }
                // The profile is launched from the application's top activity rather than the view
                // context, and the launch is skipped when that activity is null or finishing.
                val activity = CCApplication.getInstance().topActivity
                if (activity != null && !activity.isFinishing) {
                    ActivityNavigator.openProfile(activity,
                        UserInfo.toUser(item),
                        "deeplink_pop")
                    AnalyticsHub.create("DEEPLINK_POP_CLICK")
                        .addParam("method", "card")
                        .report()
                }
            }
        }
    }

    // Items are repeated so the list can be scrolled as an endless loop
    override fun getItemCount(): Int {
        // A single user is shown once with no repetition. An empty list gives 0 positions, because
        // 0 * 500 is 0.
        return if (items.size == 1) {
            1
        } else {
            // For example, 4 users yield 2000 positions.
            items.size * 500
        }
    }


    /**
     * Replaces the contents wholesale and refreshes every row.
     */
    fun setData(list: List<UserInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): UserInfo? {
        val realIndex = position % items.size
        // A negative position gives a negative remainder, which fails this range check and returns
        // null.
        if (realIndex in 0 until items.size) {
            return items[realIndex]
        }
        return null
    }

    class Holder(val binding: ItemDeepLinkRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tags the row for the instrumentation agent before binding. The cast holds because
        // onCreateViewHolder only creates Holder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem(holder as Holder, position)
    }
}
