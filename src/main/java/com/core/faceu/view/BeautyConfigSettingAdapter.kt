/*
 * Shows FilterGroup entries as icon-and-label rows and reports taps by position. addItems feeds
 * the list, ItemViewHolder.bind fills each row and wires its click to the callback from
 * setOnItemClick, which is read at tap time, so it may be set before or after items arrive.
 */
package com.core.faceu.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.databinding.ItemBeautyConfigMainMenuBinding
import filter.FilterGroup
import g5.ImageLoader

class BeautyConfigSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder; it only grows and is never cleared.
     */
    private var items: ArrayList<FilterGroup> = ArrayList()

    private var onItemClick: ((position: Int) -> Unit)? = null

    /**
     * Appends rather than replaces, so calling it twice with the same two groups gives four rows;
     * the full refresh redraws every row.
     */
    fun addItems(config: List<FilterGroup>) {
        items.addAll(config)
        notifyDataSetChanged()
    }

    fun setOnItemClick(onClick: (position: Int) -> Unit) {
        onItemClick = onClick
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = ItemBeautyConfigMainMenuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only produces ItemViewHolder.
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }


    // View Holder class
    inner class ItemViewHolder(private val binding: ItemBeautyConfigMainMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(
            position: Int, view: View?
        ) {
            // With no callback set the tap is dropped; the view argument is not passed on.
            onItemClick?.let { it(position) }
        }

        fun bind(filterConfig: FilterGroup, position: Int) {
            ImageLoader.getInstance().loadImage(binding.iconImage, filterConfig.getmIconUrl())
            binding.labelText.text = filterConfig.getmName();
            // The listener is replaced on every bind, so a recycled row reports the position it
            // was last bound at, such as 3, not where it first appeared.
            binding.root.setDebouncedClickListener {
                onItemClicked(position, it)
            }
        }

    }
}
