/*
 * Displays match history rows in a RecyclerView through BaseRVAdapter, which calls createHolder
 * and bindItem, while getItems exposes the same list through ListProvider. Each holder fills in
 * time, duration and the user's avatar, name, flag, nation and online dot, and routes avatar, row
 * and report clicks to MatchHistoryListener. A history marked invisible shows an offline toast
 * instead of opening the user, and its row gets a mask overlay. A row with no user is cleared and
 * loses its click handlers, so a recycled view keeps nothing from the user it showed before.
 */
package com.renmeto.videochat.app.mvp.rvc.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.response.MatchHistory
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.mvp.common.BaseRVAdapter
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.ItemMatchHistoryBinding
import com.bumptech.glide.request.RequestOptions
import g5.ImageLoader
import adapter.ListProvider

/**
 * The fragment and listener are handed unchanged to every holder this adapter creates.
 */
class MatchHistoryAdapter(mFragment: Fragment, mListener: MatchHistoryListener) : BaseRVAdapter<MatchHistory, MatchHistoryAdapter.HistoryAdapterHolder>(), ListProvider<MatchHistory> {
    private val fragment: Fragment = mFragment

    private val listener: MatchHistoryListener = mListener

    override fun getItems(): List<MatchHistory> = items

    override fun bindItem(viewHolder: MatchHistoryAdapter.HistoryAdapterHolder, history: MatchHistory, position: Int) {
        viewHolder.bind(history, position)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): MatchHistoryAdapter.HistoryAdapterHolder {
        // Inflated without attaching to the parent, because the RecyclerView adds the row view
        // itself.
        val binding = ItemMatchHistoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_match_history, parent, false))
        return HistoryAdapterHolder(binding, fragment, listener)
    }

    /**
     * Each callback receives the row's user and the position captured when the row was bound.
     */
    interface MatchHistoryListener {
        fun onItemClick(user: User, position: Int)

        fun onAvatarClick(user: User, position: Int)

        fun onReportClick(user: User, position: Int)
    }

    /**
     * The listener is nullable here; when it is null, bind sets no click handlers for the user.
     */
    class HistoryAdapterHolder(viewBinding: ItemMatchHistoryBinding, mFragment: Fragment, mListener: MatchHistoryListener?) : RecyclerView.ViewHolder(viewBinding.root) {
        private val binding: ItemMatchHistoryBinding = viewBinding
        private val fragment: Fragment = mFragment
        private val listener: MatchHistoryListener? = mListener

        private var requestOptions: RequestOptions = RequestOptions().centerCrop().dontAnimate()

        /**
         * Every call rewrites each view, because holders are reused for different histories.
         */
        fun bind(history: MatchHistory, position: Int) {
            binding.tvTime.text = history.textTime
            binding.tvDuration.text = history.durationText
            history.user?.run {
                ImageLoader.getInstance().load(binding.ivAvatar, miniAvatar, R.drawable.community_pics_default_m, R.drawable.community_pics_default_m)
                binding.tvName.text = name
                // The flag drawable is looked up from the nation value and placed at the start of
                // the nation text.
                binding.tvNation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(EventTracker.getCountryFlagResId(CCApplication.getInstance(), nation)), null, null, null
                )
                binding.tvNation.text = nation
                binding.ivOnline.setVisibleOrGone(history.isOnline)
                listener?.run {
                    // Avatar and row taps show the offline toast when the history is invisible and
                    // otherwise pass the user on; the report tap is passed on either way.
                    binding.flAvatar.setDebouncedClickListener { if (history.isInvisible) {
                        ToastUtils.showStringLong(R.string.user_offline)
                    } else {
                        onAvatarClick(history.user, position)
                    }
                    }
                    binding.root.setDebouncedClickListener { if (history.isInvisible) {
                        ToastUtils.showStringLong(R.string.user_offline)
                    } else {
                        onItemClick(history.user, position)
                    }
                    }
                    binding.ivReport.setDebouncedClickListener {
                        onReportClick(history.user, position)
                    }
                }
            }

            // Clears every user field and removes all three click listeners so a reused holder
            // shows a blank row and does nothing when tapped.
            if (history.user == null) {
                binding.ivAvatar.setImageResource(R.drawable.community_pics_default_m)
                binding.tvName.text = null
                binding.tvNation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.tvNation.text = null
                binding.ivOnline.setVisibleOrGone(false)
                binding.flAvatar.setOnClickListener(null)
                binding.root.setOnClickListener(null)
                binding.ivReport.setOnClickListener(null)
            }

            // The mask appears only for an invisible history while the app has a top activity with
            // a window; in every other case it is hidden, with its outline taken from the
            // background but clipping left off.
            if (history.isInvisible && CCApplication.getInstance().getTopActivity() != null && CCApplication.getInstance().getTopActivity()?.window != null) {
                binding.vMask.apply {
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    clipToOutline = false
                    setVisibleOrGone(true)
                }
            } else {
                binding.vMask.setVisibleOrGone(false)
            }
        }
    }
}
