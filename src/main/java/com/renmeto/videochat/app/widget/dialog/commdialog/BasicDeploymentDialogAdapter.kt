/*
 * Shows a vertical list built from two optional lists, with every text row first and every button
 * row after. Positions below the text count map to text rows. Later positions are shifted down by
 * that count to index the buttons. Button rows style the first button apart from the rest and
 * report clicks to the listener with the adapter position, not the button index.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.DialogDeploymentBtnItemBinding
import com.renmeto.videochat.databinding.DialogDeploymentTextItemBinding
import app.analytics.setDebouncedClickListener

class BasicDeploymentDialogAdapter(
    private val context: Context,
    private val textItems: List<BasicDeploymentTextBean>?,
    private val btnItems: List<BasicDeploymentBtnBean>?,
    private val listener: DialogActionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val textViewType = 0
    private val btnViewType = 1

    override fun getItemCount(): Int {
        // Null lists count as zero, so two nulls give an empty list.
        return (textItems?.size ?: 0) + (btnItems?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // 根据位置返回不同的视图类型
        return if (!textItems.isNullOrEmpty()) {
            if (position < textItems.size) {
                textViewType
            } else {
                btnViewType
            }
        } else {
            btnViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 根据位置绑定数据
        if (holder is TextViewHolder && !textItems.isNullOrEmpty()) {
            // The text index equals the adapter position because text rows come first.
            holder.bind(textItems[position], position)
        } else if (holder is BtnViewHolder && !btnItems.isNullOrEmpty()) {
            // Example: with 1 text item and 3 buttons, position 2 gives index 1, the second
            // button.
            val index = if (textItems.isNullOrEmpty()) {
                position
            } else {
                position - textItems.size
            }

            // The range check skips binding instead of throwing when the index falls outside the
            // button list.
            if (index in btnItems.indices) {
                // The first button is judged by button index, not position, so it is styled as
                // first whether or not text precedes it.
                val isFirst = index == 0
                holder.bind(btnItems[index], position, isFirst)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 根据视图类型创建不同的ViewHolder
        return when (viewType) {
            textViewType -> {
                TextViewHolder(
                    DialogDeploymentTextItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            btnViewType -> {
                BtnViewHolder(
                    DialogDeploymentBtnItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            //默认文本item
            else -> TextViewHolder(
                DialogDeploymentTextItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }

    inner class TextViewHolder(private val binding: DialogDeploymentTextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BasicDeploymentTextBean, position: Int) {
            binding.textView.text = item.text
        }
    }

    inner class BtnViewHolder(private val binding: DialogDeploymentBtnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BasicDeploymentBtnBean, position: Int, isFirst: Boolean) {
            binding.textView.apply {
                text = item.text
                // The first button gets the highlighted selector and a 20 dp top margin; later
                // buttons get the default selector and 10 dp.
                background = ResourceUtils.getDrawable(if (isFirst) R.drawable.base_reyun_base_selector_rect_btn else R.drawable.base_rect_btn_default_selector)
                // The cast throws if the parent does not supply margin params. The params are
                // assigned back so the new margin takes effect.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = DensityUtils.dpToPx(if (isFirst) 20f else 10f)
                layoutParams = params

                setDebouncedClickListener {
                    // The click reports the adapter position, so with one text row the first
                    // button reports 1.
                    listener?.onButtonClick(item, position)
                }
            }
        }
    }

}
