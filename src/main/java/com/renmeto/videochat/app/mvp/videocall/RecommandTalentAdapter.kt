/*
 * Shows recommended users in a list that wraps around. Item positions run to 500 times the user
 * count and map back to users by modulo, so scrolling seems endless. A single user is shown once.
 * Each bound row gets top and bottom gradients, a country flag after the name, the formatted call
 * fee, the name joined to the age, and the avatar. setUsers replaces the list and redraws it.
 * getUser maps a position to a user the same way binding does.
 */
package com.renmeto.videochat.app.mvp.videocall

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.analytics.MapUtils.orDefault
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.util.GradientUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemPcRoomRecommandTalentBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class RecommandTalentAdapter : RecyclerView.Adapter<RecommandTalentAdapter.Holder>() {
    private val users = ArrayList<User>()

    fun setUsers(list: List<User>) {
        this.users.clear()
        this.users.addAll(list)
        notifyDataSetChanged()
    }

    fun getUser(position: Int): User? {
        // With 3 users, position 1001 gives 1001 % 3 = 2. The modulo divides by the size, so this
        // needs a non-empty list. A negative position gives a negative index and returns null.
        val index = position % users.size
        return if (index < 0 || index >= this.users.size) null else this.users[index]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemPcRoomRecommandTalentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // A single user is shown once; otherwise the list repeats to scroll endlessly
    override fun getItemCount(): Int {
        // With 4 users this reports 2000 rows. With no users it reports 0, so onBindViewHolder
        // never runs on an empty list.
        return if (users.size == 1) 1 else users.size * 500
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // Both gradients are rebuilt on every bind with the same two colors in opposite
        // orientations.
        holder.binding.viewTopGradient.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, 0,
            ResourceUtils.getColor(R.color.color_FF004D),
            ResourceUtils.getColor(R.color.color_FF3600)
        )
        holder.binding.viewBottomGradient.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, 0,
            ResourceUtils.getColor(R.color.color_FF004D),
            ResourceUtils.getColor(R.color.color_FF3600)
        )
        // This uses the same position-to-user mapping as getUser, so a row and getUser agree on
        // which user it is.
        val index = position % users.size
        val user = users[index]
        val context = holder.binding.tvName.context
        if (context != null) {
            // The nation goes through orDefault before the flag lookup. The flag is drawn at the
            // end of the name text.
            val id = EventTracker.getCountryFlagResId(context, user.nation.orDefault())
            val drawable = ResourceUtils.getDrawable(id)
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        ResourceUtils.setFormattedText(
            R.string.pc_video_cost,
            holder.binding.tvPrice,
            user.privateCallFee.toString()
        )
        // Name and age are joined by a comma with no space, giving text such as "name,24".
        holder.binding.tvName.text = user.firstName + "," + user.age
        ImageLoader.getInstance().load(holder.binding.ivAvatar, user.miniAvatar)

    }

    class Holder(val binding: ItemPcRoomRecommandTalentBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
