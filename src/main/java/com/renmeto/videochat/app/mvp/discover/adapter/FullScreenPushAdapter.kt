/*
 * Binds a list of User objects to full-screen cards showing an avatar, a first name and a private
 * call price. The adapter mutates the list passed to its constructor, and addUsers appends to it
 * and refreshes every row. onBindViewHolder tags the row for list instrumentation, then hands off
 * to bindItem. bindItem casts to Holder, which is the only holder type that onCreateViewHolder
 * creates.
 */
package com.renmeto.videochat.app.mvp.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.databinding.ItemFullScreenPushBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.bumptech.glide.request.RequestOptions

@NBSInstrumented
class FullScreenPushAdapter(private var users: MutableList<User>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One options object is shared by all rows: images are cropped to fill the view, with no fade
     * animation.
     */
    private var requestOptions: RequestOptions = RequestOptions().centerCrop().dontAnimate()
    class Holder(val binding: ItemFullScreenPushBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any exception while binding is caught and ignored, so the row may stay only partly bound.
     */
    fun bindItem(holder: Holder, position: Int) {
        holder.binding.run {
            try {
                // Glide is given the application context, so loads are not tied to the lifecycle
                // of the hosting screen.
                Glide.with(
                    CCApplication.getInstance()
                ).load(users[position].icon).apply(requestOptions).into(itemViewImg)
                itemViewNickname.text = users[position].firstName
                itemViewPrice.run {
                    // A fee of zero or less clears the price view.
                    if (users[position].privateCallFee > 0) {
                        // For a fee of 30 this builds "30[coin]" followed by the localized private
                        // video call label.
                        val simplePriceText =
                            "${users[position].privateCallFee.toString()}[coin]${ResourceUtils.getString(R.string.private_video_call)}"
                        SpanUtils.setPriceText(this,
                            simplePriceText,
                            12,
                            false,
                            0,
                            0,
                            DensityUtils.dpToPx(14f),
                            DensityUtils.dpToPx(14f))
                    } else {
                        // Holders are recycled, so without clearing, a zero-fee row could show the
                        // price of an earlier user.
                        text = ""
                    }

                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemFullScreenPushBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    fun addUsers(list: ArrayList<User>) {
        users.addAll(list)
        // Rebinds every row, including those already shown.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindItem(holder as Holder, position)
    }
}
