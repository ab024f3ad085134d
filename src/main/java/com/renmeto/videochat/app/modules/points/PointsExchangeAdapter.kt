/*
 * Shows points-exchange products in a RecyclerView list and reports a tap on a row's exchange
 * button to the caller's onItemClick. setProducts replaces the whole list and redraws it, and
 * bindItem fills one row from the product at its position.
 */
package com.renmeto.videochat.app.modules.points

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.app.data.product.PointsExchangeProduct
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.databinding.ItemPointsExchangeBinding
import g5.ImageLoader

class PointsExchangeAdapter(private val onItemClick: (PointsExchangeProduct) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned copy of the rows; only setProducts changes it, so the caller's list can change without
     * affecting what is shown.
     */
    private val products: MutableList<PointsExchangeProduct> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemPointsExchangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    /**
     * Clears and refills the list, then notifyDataSetChanged redraws every row; an empty list
     * leaves the adapter with no rows.
     */
    fun setProducts(data: List<PointsExchangeProduct>) {
        products.clear()
        products.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindItem(holder as MyViewHolder, position)
    }

    fun bindItem(holder: MyViewHolder, position: Int) {
        val product = products[position]
        // TextUtils.isEmpty is true for both null and "". INVISIBLE hides the badge but keeps its
        // space in the row.
        if (TextUtils.isEmpty(product.subscript)) {
            holder.binding.tvSubscript.visibility = View.INVISIBLE
        } else {
            holder.binding.tvSubscript.visibility = View.VISIBLE
            holder.binding.tvSubscript.text = product.subscript
        }
        holder.binding.tvDesc.text = product.desc
        holder.binding.tvPoints.text = product.points.toString()
        holder.binding.tvDollar.text = "$" + product.dollar
        // Plain assignment, so STRIKE_THRU_TEXT_FLAG becomes the only paint flag on the recycled
        // view.
        holder.binding.tvDollar.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        ImageLoader.getInstance().loadImage(holder.binding.ivProduct, product.img)
        // The listener is set again on every bind, so a recycled row reports its current product
        // and not an earlier one.
        holder.binding.btnExchange.setOnClickListener {
            // When ClickUtils.isFastClick() returns true the tap is dropped and onItemClick is not
            // called.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            onItemClick(product)
        }
    }

    class MyViewHolder(val binding: ItemPointsExchangeBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
