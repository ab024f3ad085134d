/*
 * Shows a replaceable list of menu entries in a RecyclerView, each row drawn from one MeMenuBean's
 * background, icon, unread flag, title and subtitle. Callers register a callback with
 * setItemClickListener and push rows with setItems; a tap on a row hands that row's type string
 * back to the callback. The adapter keeps its own list, so later changes to the caller's list only
 * show after another setItems call.
 */
package com.renmeto.videochat.app.mvp.me

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemMeMenuBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import menu.MeMenuBean

/**
 * MeMenuAdapter 负责展示 Me 页面中各功能模块的入口。
 */
@NBSInstrumented
class MeMenuAdapter : RecyclerView.Adapter<MeMenuAdapter.MyViewHolder>() {
    private val items = mutableListOf<MeMenuBean>()
    /**
     * Nullable, so taps are ignored until a listener is set; it is read at tap time, so a listener
     * set after binding still reaches rows that are already bound.
     */
    private var itemClickListener: ((itemType: String) -> Unit)? = null

    class MyViewHolder(val viewBinding: ItemMeMenuBinding): RecyclerView.ViewHolder(viewBinding.root)

    fun setItemClickListener(itemClick: (itemType: String) -> Unit) {
        this.itemClickListener = itemClick
    }

    override fun getItemCount(): Int = items.size

    /**
     * Full refresh: the old rows are cleared, the new ones copied in, and every visible row is
     * rebound with no diffing; an empty list empties the menu.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<MeMenuBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemMeMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.viewBinding.run {
            root.background = ResourceUtils.getDrawable(item.backgroundRes)
            ivIcon.setImageDrawable(ResourceUtils.getDrawable(item.itemIconRes))
            // Rows without unread content hide the dot entirely (isVisible false means GONE), so
            // it takes no space.
            ivUnreadDot.isVisible = item.hasUnread
            tvTitle.text = item.title
            tvSubtitle.text = item.title2
            // Set again on each bind, so a recycled row reports the type of the item it now shows,
            // not the one it showed before.
            root.setOnClickListener { itemClickListener?.invoke(item.type) }
        }
    }
}
