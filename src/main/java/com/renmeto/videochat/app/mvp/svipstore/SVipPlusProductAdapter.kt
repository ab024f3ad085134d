/*
 * Shows a selectable list of subscription products and keeps one chosen product, compared by
 * object identity. setProducts replaces the list and preselects the first product flagged as
 * default, and a row click stores that row's product and redraws every row. While binding, the row
 * holding the chosen product is marked selected and reports it to the listener. isPlusMode decides
 * which of two background and icon sets every row uses.
 */
package com.renmeto.videochat.app.mvp.svipstore

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.PrimeDetailResponse
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ItemHayPlusProductBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SVipPlusProductAdapter(isPlusMode: Boolean = true) : RecyclerView.Adapter<SVipPlusProductAdapter.ViewHolder>() {

    /**
     * Read on every bind, so setPlusMode must redraw all rows for the new drawables to show.
     */
    var isPlusMode: Boolean = isPlusMode
        private set

    fun setPlusMode(isPlusMode: Boolean) {
        this.isPlusMode = isPlusMode
        notifyDataSetChanged()
    }

    interface OnProductSelectedListener {
        fun onProductSelected(product: PrimeDetailResponse.Products)
    }

    /**
     * Matched in bind with ===, so a row counts as selected only when it holds this exact
     * instance.
     */
    var selectedProduct: PrimeDetailResponse.Products? = null
        private set
    val products = mutableListOf<PrimeDetailResponse.Products>()
    private var listener: OnProductSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHayPlusProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products[position], position)
    }

    /**
     * Does not redraw by itself; the click handler calls notifyDataSetChanged right after.
     */
    fun setProductValue(product: PrimeDetailResponse.Products?) {
        this.selectedProduct = product
    }

    /**
     * A null list leaves the adapter empty. If no product is flagged default, the earlier
     * selection is kept, and an instance from an earlier list matches no row here.
     */
    fun setProducts(products: List<PrimeDetailResponse.Products>?) {
        this.products.clear()
        if (products != null) {
            this.products.addAll(products)
        }
        for (product in this.products) {
            if (product.isDefault) {
                selectedProduct = product
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    fun setOnProductSelectedListener(listener: OnProductSelectedListener) {
        this.listener = listener
    }

    @NBSInstrumented
    inner class ViewHolder(private val binding: ItemHayPlusProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: PrimeDetailResponse.Products, position: Int) {
            if (binding == null) {
                return
            }
            if (isPlusMode) {
                binding.itemLayout.setBackgroundResource(R.drawable.bg_plan_item_s_selector);
                binding.ivPlan.setImageResource(R.drawable.ic_svip_small_plan_s_selector);
            } else {
                binding.itemLayout.setBackgroundResource(R.drawable.bg_plan_item_svip_selector);
                binding.ivPlan.setImageResource(R.drawable.ic_svip_small_planb_s_selector);
            }
            // Identity check: the selected product is an instance taken from the list
            if (product === selectedProduct) {
                binding.itemLayout.isSelected = true;
                // Runs during binding, so the listener hears about the selected product each time
                // its row is bound, not only on clicks.
                listener?.onProductSelected(product)
                binding.tvDiscount.isSelected = true
                binding.ivPlan.isSelected = true
            } else {
                binding.itemLayout.isSelected = false;
                binding.tvDiscount.isSelected = false
                binding.ivPlan.isSelected = false
            }

            binding.tvPeriod.text = product.period.toString()

            // Products that are neither weekly nor monthly get an empty unit label.
            var unitName = ""
            if (product.isWeeklyProduct()) {
                unitName = ResourceUtils.getString(R.string.discount_week)
            } else if (product.isMonthProduct()) {
                unitName = ResourceUtils.getString(R.string.discount_month)
            }
            binding.tvUnit.text = unitName

            // The discounted price and the discount labels show only when both conditions hold.
            // For example, firstDiscount 1 with a non-empty subscriptionDiscountPrice shows that
            // price. firstDiscount 0, or an empty discount price, falls back to storePrice and
            // hides the discount views.
            if (product.firstDiscount > 0 && !TextUtils.isEmpty(product.subscriptionDiscountPrice)) {
                binding.tvPrice.text = product.subscriptionDiscountPrice
                binding.tvDiscount.visibility = View.VISIBLE
                binding.discountTag.visibility = View.VISIBLE
                binding.tvDiscount.text = product.discount
            } else {
                binding.tvDiscount.visibility = View.GONE
                binding.discountTag.visibility = View.GONE
                binding.tvPrice.text = product.storePrice
            }

            // Uses the position captured at bind time. A full redraw is needed so the row that was
            // selected before is drawn unselected.
            binding.root.setOnClickListener {
                setProductValue(products[position])
                notifyDataSetChanged()
            }

        }
    }
}
