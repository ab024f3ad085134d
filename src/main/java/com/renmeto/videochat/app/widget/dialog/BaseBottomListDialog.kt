/*
 * A bottom-sheet dialog that lists strings above a cancel button and reports which row was tapped
 * by its position. setItems stores the list and the callback, and refreshes the adapter only if
 * one already exists. The adapter is built in onViewCreated and reads the itemList field each time
 * it counts or binds rows, so items set before or after the view exists both appear. Cancel goes
 * through dismissDialog, which subclasses may override.
 */
package com.renmeto.videochat.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.DialogBaseBottomListBinding
import com.renmeto.videochat.databinding.ItemDialogBaseBottomListBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import app.analytics.setDebouncedClickListener

open class BaseBottomListDialog : BaseDialog() {
    private lateinit var binding: DialogBaseBottomListBinding
    private var itemCallback: ((Int) -> Unit)? = null
    /**
     * Null until onViewCreated builds it, so setItems calls made before then only store data.
     */
    private var adapter: RecyclerView.Adapter<MyViewHolder>? = null
    private var itemList = listOf<String>()

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogBaseBottomListBinding.inflate(inflater)

        return binding
    }

    open fun dismissDialog() {
        // Open so subclasses can change what the cancel button does; by default it dismisses via
        // dismissSafely.
        dismissSafely()
    }

    fun setItems(itemList: List<String>, itemCallback: (Int) -> Unit) {
        this.itemList = itemList
        this.itemCallback = itemCallback
        // Before the view exists this does nothing; afterwards every row is rebound against the
        // new list.
        adapter?.notifyDataSetChanged()
    }

    override fun getThemeResId(): Int {
        return R.style.BaseDialogTheme_Bottom
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike BaseCommonDialog, a tap outside always closes this dialog.
        setDismissOnTouchOutside(true)
        binding.tvCancel.setDebouncedClickListener { dismissDialog() }

        adapter = object : RecyclerView.Adapter<MyViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
                return MyViewHolder(
                    ItemDialogBaseBottomListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            override fun getItemCount(): Int {
                return itemList.size
            }

            override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
                NBSActionInstrumentation.setRowTagForList(holder, position)
                // Reads the current itemList field, so it reflects whatever setItems set last.
                holder.binding.itemText.text = itemList[position]
                holder.binding.root.setDebouncedClickListener {
                    // Ignore clicks once the dialog is no longer attached
                    if (isAdded && !isDetached) {
                        // Reports the position captured when the row was bound, which is its index
                        // in itemList, e.g. tapping the third row passes 2.
                        itemCallback?.invoke(position)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    inner class MyViewHolder(val binding: ItemDialogBaseBottomListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
