/*
 * Binds call-history entries into rows with an avatar, a name, online and VIP badges, a date line,
 * and call, message and avatar actions. BaseRVAdapter asks for holders through createHolder and
 * passes each item to bindItem. bindItem hands the item to the holder's bind. The holder forwards
 * clicks to HistoryItemListener with the entry's user and the position it was bound at. An entry
 * without a user resets the recycled row to a blank state.
 */
package com.renmeto.videochat.app.mvp.chat

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.app.data.response.HistoryArrayResponse.History
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseRVAdapter
import com.renmeto.videochat.app.util.ClickUtils
import com.bumptech.glide.request.RequestOptions
import adapter.ListProvider

/**
 * Adapter for call history rows. getItems hands ListProvider the adapter's own list.
 */
class HistoryAdapter4Fragment(private val mFragment: Fragment,
                              private val mListener: HistoryAdapter4Fragment.HistoryItemListener)
    : BaseRVAdapter<History, HistoryAdapter4Fragment.HistoryAdapter4FragmentHolder>(), ListProvider<History> {

    override fun getItems(): List<History> = items

    override fun bindItem(viewHolder: HistoryAdapter4FragmentHolder, history: History, position: Int) {
        viewHolder.bind(history, position)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): HistoryAdapter4FragmentHolder {
        // Inflates with a null parent, so layout_* attributes on the item's root view are not
        // applied.
        val view = View.inflate(mFragment.context, R.layout.item_history_adapter4_fragment, null)
        return HistoryAdapter4FragmentHolder(view, mFragment, mListener)
    }

    interface HistoryItemListener {
        fun onCallClick(user: User, position: Int)
        fun onAvatarClick(user: User, position: Int)
        fun onMessageClick(user: User, position: Int)
    }

    /**
     * A holder is reused for different entries. bind therefore sets or clears every view on each
     * call, so no state carries over from the previous entry.
     */
    class HistoryAdapter4FragmentHolder(itemView: View,
                                        private val mFragment: Fragment,
                                        private val listener: HistoryItemListener?)
        : RecyclerView.ViewHolder(itemView) {
        private val avatarView: ImageView = itemView.findViewById(R.id.avatarImageView)
        private val nameView: TextView = itemView.findViewById(R.id.nameTextView)
        private val dateView: TextView = itemView.findViewById(R.id.dateTextView)
        private val onlineView: View = itemView.findViewById(R.id.onlineImageView)
        private val vipView: View = itemView.findViewById(R.id.vipImageView)
        private val messageButton: ImageView = itemView.findViewById(R.id.messageImageView)
        private val callLayout: LinearLayout = itemView.findViewById(R.id.callLayout)
        /**
         * Crops the avatar to fill the view and turns off the fade-in, so a recycled row does not
         * animate.
         */
        private var imageRequestOptions: RequestOptions = RequestOptions().centerCrop().dontAnimate()

        fun bind(history: History, position: Int) {
            val user = history.user
            // A row whose history has no user is cleared, and its click listeners are removed.
            if (user != null) {
                try {
                    // A failed load is swallowed, so the name, badges and date are still bound.
                    Glide.with(mFragment).load(user.miniAvatar).apply(imageRequestOptions).into(avatarView)
                } catch (ignored: Exception) {
                }
                nameView.text = user.name
                onlineView.setVisibleOrGone(history.isOnline)
                // The VIP badge needs both conditions. For example, a quality user shows no badge
                // when the current user has no free trial.
                vipView.setVisibleOrGone(user.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial())

                // With a null listener, no click listeners are set here, so the row keeps whatever
                // listeners an earlier bind left.
                if (listener != null) {
                    avatarView.setDebouncedClickListener {
                        // A second check on top of the debounce. A click ClickUtils reports as
                        // double is dropped.
                        if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
                        // Reads history.user when the click happens and passes the position
                        // captured at bind time.
                        listener.onAvatarClick(history.user, position)
                    }

                    callLayout.setDebouncedClickListener {
                        if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
                        listener.onCallClick(history.user, position)
                    }

                    messageButton.setDebouncedClickListener {
                        if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
                        listener.onMessageClick(history.user, position)
                    }
                }

                dateView.setVisibleOrGone(!TextUtils.isEmpty(history.dateText))
                // Joins the two fields with one space, for example "Mon" and "02:10" give "Mon
                // 02:10". The text is set even when the view is hidden.
                dateView.text = history.dateText + " " + history.durationText
            } else {
                try {
                    // Cancels any load still pending from the row's previous user, so a late image
                    // cannot land in the cleared row.
                    Glide.with(mFragment).clear(avatarView)
                } catch (ignored: Exception) {
                }
                avatarView.setImageDrawable(null)
                nameView.text = ""
                onlineView.setVisibleOrGone(false)
                vipView.setVisibleOrGone(false)
                // Removes the listeners left from an earlier user row, so taps on a blank row do
                // nothing.
                avatarView.setOnClickListener(null)
                callLayout.setOnClickListener(null)
                messageButton.setOnClickListener(null)
                dateView.setVisibleOrGone(false)
            }
        }
    }
}
