/*
 * Shows a comparison table of privileges, one row per description, with a VIP column and an SVIP
 * column. Each column shows either a text or an icon, depending on the description's flags. Each
 * row also has two switch buttons, which report VIP or SVIP to the listener and redraw the list.
 * Tapping a row's description area passes that description to the listener.
 */
package com.renmeto.videochat.app.mvp.svipstore

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.PrimeDetailResponse
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.databinding.ItemHayPlusListDesBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SvipPrivilegeAdapter : RecyclerView.Adapter<SvipPrivilegeAdapter.ViewHolder>() {

    private val descriptions = mutableListOf<PrimeDetailResponse.Description>()
    private var svipSelected = true
    private var listener: OnPrivilegeActionListener? = null

    interface OnPrivilegeActionListener {
        fun onDescriptionClicked(item: PrimeDetailResponse.Description)
        fun onSvipChanged(isSvip: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHayPlusListDesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(descriptions[position], position)
    }

    override fun getItemCount() = descriptions.size

    /**
     * Replaces the whole list, then redraws.
     */
    fun setDescriptions(descriptions: List<PrimeDetailResponse.Description>) {
        this.descriptions.clear()
        this.descriptions.addAll(descriptions)
        notifyDataSetChanged()
    }

    fun setOnProductSelectedListener(listener: OnPrivilegeActionListener) {
        this.listener = listener
    }

    fun setSvipSelected(svipSelected: Boolean) {
        this.svipSelected = svipSelected
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemHayPlusListDesBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PrimeDetailResponse.Description, position: Int) {
            if (binding == null){
                return
            }
            binding.tvTitle.text = data.title
            // The text and the icon take turns: exactly one of them is visible, chosen by
            // isShowVipIcon.
            binding.tvVipDesc.text = if (!data.isShowVipIcon) data.vipDesc else ""
            binding.tvVipDesc.setVisibleOrGone(!data.isShowVipIcon)
            binding.ivVipIcon.setVisibleOrGone(data.isShowVipIcon)
            // The image is reset first because views are reused. When the icon is shown, isVipYes
            // picks the correct or wrong image.
            binding.ivVipIcon.setImageResource(R.drawable.plan_icon_correct)
            if (data.isShowVipIcon) {
                binding.ivVipIcon.setImageResource(if (data.isVipYes) R.drawable.plan_icon_correct else R.drawable.plan_icon_wrong)
            }
            // Same text-or-icon choice as the VIP column, driven by isShowSVipIcon.
            binding.tvSvipDesc.text = if (!data.isShowSVipIcon) data.getsVipDesc() else ""
            binding.tvSvipDesc.setVisibleOrGone(!data.isShowSVipIcon)
            binding.ivSvipIcon.setVisibleOrGone(data.isShowSVipIcon)
            // The SVIP icon always uses the correct image; no yes or no flag is read for it.
            binding.ivSvipIcon.setImageResource(R.drawable.plan_icon_correct)

            // Every row carries both buttons. A tap sets the flag, tells the listener whether SVIP
            // was chosen, and redraws all rows.
            binding.llPlus.setDebouncedClickListener {
                svipSelected = true
                listener?.onSvipChanged(true)
                notifyDataSetChanged()
            }
            binding.llSplus.setDebouncedClickListener {
                svipSelected = false
                listener?.onSvipChanged(false)
                notifyDataSetChanged()
            }
            // The tap is filtered twice, once by the debounced listener and once by
            // ClickUtils.isClickDouble, before it reaches the listener.
            binding.llVipDes.setDebouncedClickListener {
                if (ClickUtils.isClickDouble()) {
                    return@setDebouncedClickListener
                }
                // Only a non-negative bound position forwards this row's description.
                if (position >= 0) {
                    listener?.onDescriptionClicked(data)
                }
            }

        }
    }
}
