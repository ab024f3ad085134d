/*
 * Rvc2PcGuideView only holds a nested RecyclerView adapter that lists user pictures. Each row is
 * an ItemRvc2pcPicBinding, and binding hands the picture's full-size source to ImageLoader.
 * setPictures replaces the whole list and redraws every row.
 */
package com.renmeto.videochat.app.mvp.rvc.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeto.videochat.app.data.response.UserPicture
import com.renmeto.videochat.databinding.ItemRvc2pcPicBinding
import g5.ImageLoader

class Rvc2PcGuideView {

    class RvcToPcAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts empty, so getItemCount is 0 until setPictures is called.
         */
        private var pictures: List<UserPicture> = arrayListOf()

        fun setPictures(pictures: List<UserPicture>) {
            // Copies the list so later changes by the caller do not alter rows the adapter has
            // counted.
            this.pictures = ArrayList(pictures)
            notifyDataSetChanged()
        }

        class Holder(val binding: ItemRvc2pcPicBinding) : RecyclerView.ViewHolder(binding.root)

        fun bindPicture(holder: Holder, position: Int) {
            val userPicture = pictures[position]
            ImageLoader.getInstance().loadImage(holder.binding.ivPic, userPicture.getFullSize())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemRvc2pcPicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return Holder(binding)
        }

        override fun getItemCount(): Int {
            return pictures.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates Holder.
            bindPicture(holder as Holder, position)
        }
    }
}
