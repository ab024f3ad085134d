/*
 * Adapter for the profile photo grid. It holds a list that can be replaced and sets each cell's
 * height to a third of the screen width less 24dp. It loads each picture's displayUrl and forwards
 * taps, with the position and the picture, to the lambda given at construction.
 */
package com.renmeto.videochat.app.mvp.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.app.data.response.UserPicture
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.databinding.ItemUgcProfilePicBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class UGCUserPicAdapter(
    data: List<UserPicture>,
    listener: (Int, UserPicture) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var pictures: List<UserPicture> = data
    private val onPictureClick: (Int, UserPicture) -> Unit = listener

    /**
     * onBindViewHolder casts every holder back to Holder, so this must only ever create Holder
     * instances.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemUgcProfilePicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, position)
        val holder = viewHolder as Holder
        val picture = pictures[position]
        val binding = holder.binding
        val rootView = binding.root
        val lp = rootView.layoutParams as ViewGroup.MarginLayoutParams

        // calculate height
        val perWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(24f)) / 3f
        lp.height = perWidth.toInt()
        rootView.layoutParams = lp

        ImageLoader.getInstance().load(binding.ivPicture, picture.displayUrl)
        // The lambda captures position and picture at bind time. setPictures rebinds every row, so
        // the captured values match the current list.
        binding.root.setDebouncedClickListener {
            onItemClick(position, picture, it)
        }
    }


    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setPictures(list: List<UserPicture>) {
        this.pictures = list
        notifyDataSetChanged()
    }

     private fun onItemClick(position: Int, picture: UserPicture, view: View) {
        onPictureClick.invoke(position, picture)
    }

    class Holder(val binding: ItemUgcProfilePicBinding) : RecyclerView.ViewHolder(binding.root)
}
