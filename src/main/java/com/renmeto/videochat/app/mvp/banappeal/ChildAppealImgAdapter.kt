/*
 * Backs a RecyclerView of appeal image slots, where a MediaItem with neither uri nor thumbUri
 * shows as an empty slot with the add icon. setImages replaces the whole list and addImage fills
 * the first slot whose uri is null. Each row's delete button drops its image and appends a new
 * empty slot, so the slot count stays the same. Fills and deletes are reported through
 * AppealImageListener, and a tap on an empty slot calls onPlaceholderTapped.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.app.data.photoselector.MediaItem
import com.renmeto.videochat.databinding.ItemAppealImgBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class ChildAppealImgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var images: MutableList<MediaItem> = ArrayList()
    private var listener: AppealImageListener? = null
    /**
     * Despite its name, this collects images passed to addImage, and the delete button takes them
     * out again; setImages leaves it untouched.
     */
    private val deletedImagesList = ArrayList<MediaItem>()

    /**
     * Copies the given items instead of keeping the caller's list; the listener is not told about
     * this change.
     */
    fun setImages(data: List<MediaItem>) {
        images.clear()
        if (!data.isNullOrEmpty()) {
            images.addAll(data)
        }
        notifyDataSetChanged()

    }

    // Puts the image into the first empty slot (an item without uri).
    fun addImage(data: MediaItem) {
        // The return inside the inline forEachIndexed leaves addImage itself, so only the first
        // empty slot is filled; with no empty slot, the image is dropped and nothing is notified.
        images.forEachIndexed { index, mediaItem ->
            if (mediaItem.uri == null) {
                deletedImagesList.add(data)
                this.images[index] = data
                notifyItemChanged(index)
                this.listener?.onImagesChanged()
                return
            }
        }
    }

    val deletedImages: List<MediaItem>
        get() = deletedImagesList

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        return Holder(
            parent.context,
            ItemAppealImgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    fun setListener(listener: AppealImageListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindImage(holder, position)
    }

    private fun bindImage(holder: RecyclerView.ViewHolder, position: Int) {
        val info: MediaItem = this.images[position]
        val viewHolder = holder as Holder
        viewHolder.bind(info, position)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    inner class Holder(private val context: Context, private val binding: ItemAppealImgBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(info: MediaItem, position: Int) {

            // The thumbnail uri wins over the full uri; with neither, thumbUrl stays empty and the
            // row shows the add placeholder.
            var thumbUrl: String? = ""
            if (info.thumbUri != null) {
                thumbUrl = info.thumbUri.toString()
            } else if (info.uri != null) {
                thumbUrl = info.uri.toString()
            }
            if (thumbUrl.isNullOrEmpty()) {
                binding.ivAdd.setVisibleOrGone(true)
                // INVISIBLE, unlike GONE, still reserves the delete button's space in the layout.
                binding.ivDelete.visibility = View.INVISIBLE
                binding.ivImage.setVisibleOrGone(false)
            } else {
                binding.ivAdd.setVisibleOrGone(false)
                binding.ivDelete.setVisibleOrGone(true)
                binding.ivImage.setVisibleOrGone(true)
                ImageLoader.getInstance().load(binding.ivImage, thumbUrl)
            }

            // The removed image is replaced by an empty slot at the end of the list.
            binding.ivDelete.setDebouncedClickListener {
                deletedImagesList.remove(info)

                images.remove(info)
                images.add(MediaItem())
                // Position is the one captured at bind time; the range change rebinds the rows
                // from there to the end, which refreshes their captured positions. Example: [A, B,
                // empty] with A deleted at 0 becomes [B, empty, empty].
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount)
                listener?.onImagesChanged()
            }


            binding.root.setDebouncedClickListener {
                // Taps on a filled slot do nothing here; only an empty slot calls
                // onPlaceholderTapped.
                if (thumbUrl.isNullOrEmpty()) {
                    listener?.onPlaceholderTapped()
                }
            }
        }
    }

    interface AppealImageListener {
        fun onImagesChanged()
        fun onPlaceholderTapped()
    }
}
