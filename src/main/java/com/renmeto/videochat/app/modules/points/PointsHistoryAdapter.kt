/*
 * Shows the user's points history in a RecyclerView and reports row taps to the callback passed
 * in. The adapter keeps its own copy of the entries. updateItems either replaces that copy or
 * appends to it, depending on the same isRefresh flag the ViewModel sends with each page. Binding
 * fills in the title, the time, a signed and coloured amount and an icon for each row.
 */
package com.renmeto.videochat.app.modules.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.PointsHistoryResponse
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemPointsExchangeHistoryBinding
import g5.ImageLoader

class PointsHistoryAdapter(private val onItemClick: (PointsHistoryResponse.PointsHistory) -> Unit) :
    RecyclerView.Adapter<PointsHistoryAdapter.MyViewHolder>() {

    private val items = ArrayList<PointsHistoryResponse.PointsHistory>()

    /**
     * For example, with 20 rows, a page of 10 with isRefresh false leaves 30 rows, while the same
     * page with isRefresh true leaves 10. notifyDataSetChanged redraws every row in both cases.
     */
    fun updateItems(data: List<PointsHistoryResponse.PointsHistory>, isRefresh: Boolean) {
        if (isRefresh) items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemPointsExchangeHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        holder.binding.time.text = item.createdAt
        holder.binding.points.text = "${item.num}"
        // Type 2 counts as a deduction: num 50 shows as red "-50". Every other type shows as green
        // "+50". Both branches set the colour, so a recycled view never keeps the previous row's
        // colour.
        if (item.type == 2) {
            holder.binding.points.text = "-${item.num}"
            holder.binding.points.setTextColor(ResourceUtils.getColor(R.color.red_FF495B))
        } else {
            holder.binding.points.text = "+${item.num}"
            holder.binding.points.setTextColor(ResourceUtils.getColor(R.color.green_4ABC23))
        }
        ImageLoader.getInstance().load(holder.binding.icon, item.img)
        // The listener is set again on every bind, so it always captures the item now in this
        // position. Rapid repeat taps are dropped before the callback runs.
        holder.binding.root.setOnClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            onItemClick(item)
        }
    }

    class MyViewHolder(viewBinding: ItemPointsExchangeHistoryBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }
}
