/*
 * Feeds a RecyclerView a strip of avatar images, each item either a drawable resource id or an
 * image URL passed to ImageLoader. The list is reported 500 times over so scrolling seems to loop,
 * and each position maps back to a real item by modulo. Items after the first are pulled left by
 * the overlap so they stack, and only positions in the visibleCount window from offset start
 * opaque.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.databinding.ItemFreeTrailTopGirlBinding
import g5.ImageLoader

class AvatarAdapter(
    private val avatarSize: Int,
    private val visibleCount: Int,
    private val overlap: Int,
) : RecyclerView.Adapter<AvatarAdapter.Holder>() {

    companion object

    private val items = mutableListOf<Any>()

    private var offset = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemFreeTrailTopGirlBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val fixedItemOffset = offset
        // With offset 1 and visibleCount 3, positions 1 to 3 are opaque; position 0 and position 4
        // onward start fully transparent.
        val isAnimate = position in fixedItemOffset until (fixedItemOffset + visibleCount)
        holder.itemView.alpha = if (isAnimate) 1f else 0f
        holder.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            marginStart = if (position == 0) 0 else -overlap
        }
        holder.binding.ivAvatar.updateLayoutParams<RelativeLayout.LayoutParams> {
            height = avatarSize
            width = avatarSize
        }
        // With three items, position 7 binds items[1]; an empty list reports zero items, so this
        // is never reached with size 0.
        val item = items[position % items.size]
        if (item is Int) {
            ImageLoader.getInstance().loadResource(holder.binding.ivAvatar, item)
        } else if (item is String) {
            ImageLoader.getInstance().loadUrl(holder.binding.ivAvatar, item)
        }
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        payloads.forEach {
            if (it !is Pair<*, *>) return@forEach
            val payloadType = it.first
            if (payloadType == "payload_refresh_alpha") {
                // Only Pair payloads tagged with this key change anything; a second value that is
                // not a Float makes the item fully transparent.
                holder.itemView.alpha = it.second as? Float ?: 0f
            }
        }
    }

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        offset = 1
        notifyDataSetChanged()
    }

    // 数据重复 500 次，模拟循环滚动
    override fun getItemCount(): Int = items.size * 500

    class Holder(val binding: ItemFreeTrailTopGirlBinding) : RecyclerView.ViewHolder(binding.root)
}
