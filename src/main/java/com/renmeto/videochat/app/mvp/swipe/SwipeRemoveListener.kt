/*
 * Finishes an automatic slide: removes the slid card from the adapter, counts a swipe and one auto
 * pass, then clears the card's touch listener, overlay progress and offset.
 */
package com.renmeto.videochat.app.mvp.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 刷卡动画完成之后移除当前卡片并复位卡片位置
 * @param holder 当前卡片
 *
 */
internal class SwipeRemoveListener(private val holder: SwipeCardAdapter.MyViewHolder, private val fragment: SwipeFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The position is read before removal, and the new top card at 0 is then refreshed.
        val index = holder.adapterPosition
        fragment.adapter?.removeItem(index)
        fragment.adapter?.notifyItemRemoved(index)
        fragment.adapter?.notifyItemChanged(0)
        fragment.countSwipe()
        holder.itemView.setOnTouchListener(null)//移除卡片的触摸监听
        fragment.updatePassCountAndCheck(true)//累计一次自动通过
        fragment.cardListener?.onSwipeProgress(holder, 0f, 1, true)
        holder.itemView.translationX = 0f
    }
}
