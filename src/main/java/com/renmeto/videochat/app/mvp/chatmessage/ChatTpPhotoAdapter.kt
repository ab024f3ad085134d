/*
 * Shows at most six picture thumbnails in a RecyclerView, each loaded through Glide tied to the
 * given fragment's lifecycle and using one shared set of request options. setPictures replaces the
 * held list and redraws every row. bindPicture fills a row and gives only the first row a leading
 * margin. A tap passes the whole held list and the tapped position to whatever listener was set.
 */
package com.renmeto.videochat.app.mvp.chatmessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.UserPictureCurt

class ChatTpPhotoAdapter(
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init and reused for every row; the error drawable matches the placeholder, so
     * a failed load keeps showing the loading image.
     */
    private var requestOptions: RequestOptions
    private var pictures = ArrayList<UserPictureCurt>()
    private var photoClickListener: ((pictures: List<UserPictureCurt>, position: Int) -> Unit)? =
        null

    init {
        requestOptions =
            RequestOptions()
                .placeholder(R.drawable.ut_bg_chat_loading)
                .error(R.drawable.ut_bg_chat_loading)
                .dontAnimate()
                .centerCrop()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPicture = itemView.findViewById<ImageView>(R.id.ivPicture)
        val flPicture = itemView.findViewById<FrameLayout>(R.id.flPicture)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(R.layout.ut_item_chat_tp_pic, parent, false)
        return MyViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyViewHolder
        bindPicture(viewHolder, position)
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    fun bindPicture(holder: MyViewHolder, position: Int) {
        // The else branch resets the margin to 0 because a recycled holder keeps any margin it got
        // while it was at position 0.
        holder.flPicture.updateLayoutParams<FrameLayout.LayoutParams> {
            marginStart = if (position == 0) SizeUtils.dp2px(16f) else 0
        }

        Glide
            .with(fragment)
            .load(pictures[position].thumbnail)
            .apply(requestOptions)
            .into(holder.ivPicture)
        holder.ivPicture.setOnClickListener {
            // Reads the position when the tap happens rather than using the bound position, and
            // passes the adapter's own list, which a later setPictures clears and refills.
            photoClickListener?.invoke(pictures, holder.absoluteAdapterPosition)
        }
    }

    fun setPictures(picList: List<UserPictureCurt>) {
        pictures.clear()
        // Only the first six pictures are kept: ten pictures give six rows, three give three, and
        // an empty list gives none.
        pictures.addAll(picList.take(6))
        notifyDataSetChanged()
    }

    fun setOnPhotoClickListener(onPhotoClick: (pictures: List<UserPictureCurt>, position: Int) -> Unit) {
        photoClickListener = onPhotoClick
    }
}
