/*
 * Shows store items as list rows with a discount label, a gem count and a store price. A second,
 * discounted price appears only when the item has a partial discount. setItems replaces the whole
 * list and redraws every row. A tap hands the row's GetStoreItemResponse to the listener from
 * setOnItemClickListener. The listener is looked up at tap time, so it can be set or changed after
 * rows are bound.
 */
package com.renmeto.videochat.app.mvp.videocall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.util.StringUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class FreeTrailEndAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own copy of the data, filled by setItems.
     */
    private val items = ArrayList<GetStoreItemResponse>()
    private var onItemClickListener: ((GetStoreItemResponse) -> Unit)? = null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFreeTrailEndOff: TextView = itemView.findViewById(R.id.tvFreeTrailEndOff)
        val gemCount: TextView = itemView.findViewById(R.id.gemCount)
        val tvProductPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
        val storePrice2: TextView = itemView.findViewById(R.id.storePrice2)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_free_trail_end, parent, false)
        return MyViewHolder(view)
    }

    fun setOnItemClickListener(listener: ((GetStoreItemResponse) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setItems(data: List<GetStoreItemResponse>) {
        // Clearing and then copying means later changes to the caller's list do not show until
        // setItems is called again.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindItem(holder as MyViewHolder, position)
    }

    fun bindItem(
        holder: MyViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.tvFreeTrailEndOff.text = item.discount
        holder.gemCount.text = item.gemcount.toString()
        holder.storePrice2.text = item.storePrice
        // A proportion of 0 or of 1 and above hides both the discounted price and the discount
        // label. For 0.25 the else branch passes 1 - 0.25 = 0.75 to formatDiscountedPrice.
        if (item.discountProportion == 0.0f || item.discountProportion >= 1f) {
            holder.tvProductPrice.visibility = View.GONE
            holder.tvFreeTrailEndOff.visibility = View.GONE
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier item.
            holder.tvProductPrice.visibility = View.VISIBLE
            holder.tvFreeTrailEndOff.visibility = View.VISIBLE
            holder.tvProductPrice.text =
                StringUtils.formatDiscountedPrice(item.storePrice, 1 - item.discountProportion)
        }
        // The lambda captures this row's item but reads onItemClickListener only when clicked, so
        // a null listener just ignores taps.
        holder.itemView.setDebouncedClickListener {
            onItemClickListener?.invoke(item)
        }
    }
}
