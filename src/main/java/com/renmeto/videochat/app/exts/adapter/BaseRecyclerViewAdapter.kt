/*
 * RecyclerView adapter that inflates one layout for every row and leaves filling each row to
 * caller-supplied binder functions. onCreateViewHolder hands each holder the item binder and the
 * payload binder set at that moment. onBindViewHolder routes to bindItem or bindItemWithPayloads,
 * which subclasses may override. The backing list is the caller's MutableList, changed in place by
 * replaceData and addData. Call setPayloadBinder before holders are created, since each holder
 * keeps its own copy of the payload binder.
 */
package com.renmeto.videochat.app.exts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinder
import binding.PayloadBinder

open class BaseRecyclerViewAdapter<T>(private val context: Context,
                                      private val data: MutableList<T>,
                                      private val layoutRes: Int,
                                      init: ItemBinder<in View, in T, in Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val binder: ItemBinder<in View, in T, in Int, Unit> = init
    private var payloadBinder: PayloadBinder<in View, in T, in Int, in MutableList<Any>, Unit>? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var maxItems = -1
    private var lastPosition = -1
    private val maxSize = 1000

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>  = BaseViewHolder(inflater.inflate(layoutRes, parent, false), binder, payloadBinder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for holders made by onCreateViewHolder above.
        bindItem(holder as BaseViewHolder<T>, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder as BaseViewHolder<T>, position, payloads)
    }

    // maxItems caps the item count when it is set and not larger than the data
    override fun getItemCount(): Int {
        return if (maxItems > -1 && maxItems <= this.data.size) maxItems else this.data.size
    }

    fun replaceData(data: List<T>) {
        // Empties the shared list, then addData appends the new items and triggers a full refresh.
        this.data.clear()
        addData(data)
    }

    fun addData(data: List<T>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("RecyclerView")
    open fun bindItem(holder: BaseViewHolder<in T>, position: Int) {
        holder.bind(data[position], position)
    }

    open fun bindItemWithPayloads(holder: BaseViewHolder<in T>, position: Int, payloads: MutableList<Any>) {
        // Non-empty payloads mean a partial update. With none, the base call forwards to the
        // two-argument onBindViewHolder and so to a full bindItem.
        if (payloads.isNotEmpty()) {
            holder.bindWithPayloads(data[position], position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun setPayloadBinder(payloadBinder: PayloadBinder<in View, in T, in Int, in MutableList<Any>, Unit>?) {
        this.payloadBinder = payloadBinder
    }

    class BaseViewHolder<T>(v: View, init: ItemBinder<in View, in T, in Int, Unit>, private var payloadBinder: PayloadBinder<in View, in T, in Int, in MutableList<Any>, Unit>?) : RecyclerView.ViewHolder(v) {
        private val binder: ItemBinder<in View, in T, in Int, Unit> = init

        fun bind(item: T, position: Int){
            binder.invoke(itemView, item, position)
        }

        /**
         * Does nothing and returns null when no payload binder was set, so partial updates leave
         * the row as it was.
         */
        fun bindWithPayloads(item: T, position: Int, payloads: MutableList<Any>) = payloadBinder?.invoke(itemView, item, position, payloads)
    }
}
