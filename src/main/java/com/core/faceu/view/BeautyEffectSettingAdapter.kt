/*
 * Shows FilterItem icons and reports taps by position. setItems replaces the whole list and
 * records a selected index that callers read back through getSelectedIndex, while getItem and
 * getItems let them look up what a reported position refers to. Each row gets either a bundled
 * icon or a remote one, plus a click listener.
 */
package com.core.faceu.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.ItemBeautyConfigSecondMenuBinding
import filter.FilterItem
import g5.ImageLoader

class BeautyEffectSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays 0 until setItems supplies a value, and is not checked against the list size.
     */
    private var selectedIndex = 0

    private var items: ArrayList<FilterItem> = ArrayList()

    private var onItemClick: ((position: Int) -> Unit)? = null

    /**
     * Returns the adapter's own list, not a copy, so a later setItems changes what the caller
     * holds.
     */
    fun getItems(): List<FilterItem> {
        return items
    }

    fun getItem(position: Int): FilterItem? {
        // Null only for an empty list; otherwise position must lie in 0 until size, or the
        // ArrayList lookup throws.
        return if (items.size == 0) null else items[position]
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = ItemBeautyConfigSecondMenuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClick(onClick: (position: Int) -> Unit) {
        onItemClick = onClick
    }

    fun setItems(config: List<FilterItem>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // Clearing first makes this a replacement; passing the list from getItems would empty it
        // before addAll reads it, leaving zero rows.
        items.clear()
        items.addAll(config)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }


    // View Holder class
    inner class ItemViewHolder(private val binding: ItemBeautyConfigSecondMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(position: Int, view: View?) {
            // A tap with no callback set does nothing.
            onItemClick?.let { it(position) }
        }

        fun bind(filterItem: FilterItem, position: Int) {

            // the "none" entry uses a bundled icon instead of a remote one
            if (filterItem.isNone()) {
                ImageLoader.getInstance().loadImageResource(
                    binding.filterImage, R.drawable.none_btn_selector
                )
            } else {
                ImageLoader.getInstance().loadImage(
                    binding.filterImage, filterItem.getIconUrl()
                )
            }
            // Set again on each bind so a recycled row reports its current position.
            binding.root.setDebouncedClickListener {
                onItemClicked(position, it)
            }

        }

    }
}
