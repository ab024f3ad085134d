/*
 * Shows users as rows with an avatar and first name, and reports a row tap to the caller as that
 * user's uid plus the row's current adapter position. The adapter works on the very list passed
 * in, so replaceItems and addItems change it in place and redraw every row. removeItem deletes one
 * row only when the uid at that position still matches, and animates just that removal.
 */
package com.renmeto.videochat.app.mvp.block

import app.analytics.setDebouncedClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.GetOldOtherUserV3Response
import com.renmeto.videochat.databinding.ItemBlackListLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class UserAdapter(
    data: MutableList<GetOldOtherUserV3Response>,
    listener: (uid: Long, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object the caller passed in, not a copy, so replaceItems and addItems
     * also change the caller's list.
     */
    private var items: MutableList<GetOldOtherUserV3Response> = data
    private val clickListener: (uid: Long, position: Int) -> Unit = listener

    class Holder(val binding: ItemBlackListLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Clearing before adding makes this a full replace; notifyDataSetChanged then rebinds every
     * row because no item ranges are reported.
     */
    fun replaceItems(list: List<GetOldOtherUserV3Response>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<GetOldOtherUserV3Response>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(uid: Long, position: Int) {
        // Out-of-range positions are ignored instead of throwing, such as -1
        // (RecyclerView.NO_POSITION) from a holder that is no longer attached.
        if (position < 0 || position >= items.size) return

        val item = items[position]
        // The uid must match the row at that position, so a stale position removes nothing rather
        // than the wrong user; for example, uid 7 sent for position 2 while position 2 holds uid 9
        // leaves the list unchanged.
        if (item != null && item.uid == uid) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemBlackListLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The placeholder avatar shows both while the image loads and when loading fails.
     */
    fun bindItem(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            ImageLoader.getInstance()
                .load(avatarImage, item.displayAvatar, R.drawable.placeholder_avatar_v3, R.drawable.placeholder_avatar_v3)
            nameText.text = item.firstName
            // The position is read from the holder when the row is clicked, because rows shifted
            // by notifyItemRemoved are not rebound; removeItem's uid check still guards removals.
            root.setDebouncedClickListener {
                clickListener.invoke(item.uid, holder.adapterPosition)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindItem(holder as Holder, position)
    }
}
