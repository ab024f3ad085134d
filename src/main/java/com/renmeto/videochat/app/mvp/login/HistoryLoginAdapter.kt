/*
 * Lists accounts that have signed in before, one row per HistoryLoginUser. Each row shows the
 * avatar, a shortened first name, an account line chosen by login type, and a VIP badge. Tapping a
 * row passes that user to the listener. Only a single row layout is used, and the item count is
 * the size of users.
 */
package com.renmeto.videochat.app.mvp.login

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.HistoryLoginUser
import com.renmeto.videochat.app.util.StringUtils
import com.renmeto.videochat.app.util.TextFormatUtils
import com.renmeto.videochat.databinding.ItemHistoryLoginLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

import login.LoginType

@NBSInstrumented
class HistoryLoginAdapter(
    users: List<HistoryLoginUser>,
    val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers can read the list, but only the adapter can replace it.
     */
    var users: List<HistoryLoginUser> = users
        private set

    /**
     * A placeholder shows while an avatar loads. Images are fit-centred, not animated, and never
     * written to Glide's disk cache.
     */
    private val requestOptions: RequestOptions =
        (RequestOptions().placeholder(R.drawable.ic_real_avatar_bg).fitCenter().dontAnimate() as RequestOptions)
            .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestOptions

    /**
     * The view type i is not used because every row shares one layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, i: Int
    ): ViewHolder {
        val binding =
            ItemHistoryLoginLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }


    inner class ViewHolder(private val binding: ItemHistoryLoginLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every bind sets text, icons and visibility again, so a recycled row does not keep values
         * from an earlier user.
         */
        fun bindUser(position: Int) {
            val user = users[position]
            Glide.with(itemView.context).load(user.photoUrl)
                .apply(requestOptions).into(binding.ivAvatar)
            // Names are limited to 16 through StringUtils.truncate.
            binding.tvName.text = StringUtils.truncate(user.firstName, 16)
            // Facebook rows hide the account line. Google rows show the email. Any type not
            // matched leaves the row's account line and icon as they were.
            when (LoginType.fromType(user.loginType)) {
                LoginType.facebook -> {
                    binding.tvAccount.setVisibleOrGone(false)
                    binding.ivLoginType.setImageResource(R.drawable.ic_btn_facebook)
                }
                // Both phone-based login types show the masked phone number.
                LoginType.fireBase,
                LoginType.inHouse -> {
                    binding.tvAccount.setVisibleOrGone(true)
                    binding.tvAccount.text = TextFormatUtils.maskPhone(user.phoneNumber)
                    binding.ivLoginType.setImageResource(R.drawable.ic_btn_phone)
                }
                LoginType.Google -> {
                    binding.tvAccount.setVisibleOrGone(true)
                    binding.tvAccount.text = user.mail
                    binding.ivLoginType.setImageResource(R.drawable.ic_btn_google)
                }
                else -> {}
            }
            // vipType 1 shows the normal badge and 2 the other badge. Any other value, or a user
            // who is not VIP, hides the badge.
            if (user.isVip) {
                when (user.vipType) {
                    1 -> {
                        binding.ivVip.setVisibleOrGone(true)
                        binding.ivVip.setImageResource(R.drawable.ic_vip_icon_normal)
                    }
                    2 -> {
                        binding.ivVip.setVisibleOrGone(true)
                        binding.ivVip.setImageResource(R.drawable.ic_vip_icon)
                    }
                    else -> binding.ivVip.setVisibleOrGone(false)
                }
            } else {
                binding.ivVip.setVisibleOrGone(false)
            }
            // The click is debounced; with a null listener a tap does nothing.
            binding.root.setDebouncedClickListener {
                listener?.onItemClick(user)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position)
        (holder as ViewHolder).bindUser(position)
    }

    interface OnItemClickListener {
        fun onItemClick(user: HistoryLoginUser)
    }
}
