/*
 * Lists a profile's album items from a fixed list given at construction. Videos get a thumbnail
 * from ImageLoader, while pictures load through Glide, either clear or center-cropped and blurred
 * when locked, with a lock icon on locked items. A tap reports the item's position to onItemClick.
 * The first bound private item logs one exposure event per adapter instance. mContext is captured
 * in onCreateViewHolder and read in bind, which works because RecyclerView creates a holder before
 * binding it.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.databinding.LiProfileAlbumBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import g5.ImageLoader
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions

@NBSInstrumented
class ProfileAlbumAdapter(
    private val mList: List<UserPictureCurt>,
    private val onItemClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<ProfileAlbumAdapter.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder; bind depends on it having been set there first.
     */
    private lateinit var mContext: Context
    /**
     * For unlocked pictures; the same placeholder shows while loading and when loading fails.
     */
    private val defaultOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.photo_place_holder)
        .error(R.drawable.photo_place_holder)

    /**
     * For locked pictures: MultiTransformation applies center-crop first, then blur.
     */
    private val lockedOptions: RequestOptions = RequestOptions()
        .transform(MultiTransformation(CenterCrop(), BlurTransformation(16, 22)))
        .placeholder(R.drawable.photo_place_holder)
        .error(R.drawable.photo_place_holder)

    /**
     * One-way latch for the whole adapter lifetime, so scrolling or rebinding private items never
     * logs the event again; only a new adapter resets it.
     */
    private var privateShown = false

    override fun getItemCount(): Int = mList.size

    inner class ViewHolder(
        private val binding: LiProfileAlbumBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: UserPictureCurt, position: Int) {
            // 加载图片
            if (data.isVideo()) {
                // Videos skip the Glide options below; the lock state is passed on to ImageLoader
                // instead.
                ImageLoader.loadVideoThumbnail(mContext, data.getPicUrl(), binding.ivPhoto, 0L, R.drawable.photo_place_holder, data.isLocked())
            } else {
                // The options are chosen on each bind, so a recycled view switches correctly
                // between blurred and clear images.
                Glide.with(mContext)
                    .load(data.getPicUrl())
                    .apply(if (data.isLocked()) lockedOptions else defaultOptions)
                    .into(binding.ivPhoto)
            }

            // 锁
            binding.ivLock.isVisible = data.isLocked()

            // 私密埋点：该列表只曝光实际 private 图片
            if (data.isPrivate() && !privateShown) {
                // Set before logging, so the event fires at most once even if several private
                // items are bound in a row.
                privateShown = true
                EventTracker.logEventWithParamAgain(
                    "PROFILE_PRIVATEPHOTO_SHOW",
                    "from",
                    "private_albums"
                )
            }

            // 点击处理
            binding.root.setDebouncedClickListener {
                // Uses the position captured at bind time; the listener is replaced on each bind,
                // so recycled rows report their current item.
                onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = LiProfileAlbumBinding.inflate(LayoutInflater.from(mContext), parent, false)
        // The root view is passed again as itemView, so the holder and the binding share one view.
        return ViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }
}
