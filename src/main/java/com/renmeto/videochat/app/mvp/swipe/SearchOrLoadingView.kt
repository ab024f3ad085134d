/*
 * An overlay that shows either a loading animation or a search animation with its group, plus a
 * retry prompt. showState does nothing while the view is already visible, so hideSearch must run
 * before switching to another state. showRetry swaps the name text and shows a status text.
 * Tapping the status text hides it, restores the searching text and runs the caller's callback.
 */
package com.renmeto.videochat.app.mvp.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.ViewSearchOrLoadingBinding
import app.analytics.setDebouncedClickListener

class SearchOrLoadingView : FrameLayout {

    /**
     * Property initializers run before this body, so loadingView is already inflated and bound
     * when it is added here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(loadingView)
    }

    private var loadingView: View = LayoutInflater.from(context).inflate(R.layout.view_search_or_loading, this, false)

    private var binding = ViewSearchOrLoadingBinding.bind(loadingView)

    private fun onRetryClicked(callback: () -> Unit, it: View) {
        binding.statusText.visibility = View.GONE
        binding.nameText?.text = resources.getString(R.string.waitMatchSearching)
        callback.invoke()
    }

    fun hideSearch() {
        // loadingView is normally a child after construction. The check keeps this method from
        // touching views that were removed.
        if (indexOfChild(loadingView) != -1) {
            binding.loadingAnimation.cancelAnimation()
            binding.searchAnimation.cancelAnimation()
            binding.group.visibility = View.GONE
            visibility = View.GONE
        }
    }

    fun showState(state: Int) {
        // A second showState call while visible is ignored, even if it asks for a different state.
        if (visibility == View.VISIBLE) return
        when (state) {
            STATE_LOAD -> {
                visibility = View.VISIBLE
                // The loading state hides the search group. Only the search state shows it.
                binding.group.visibility = View.GONE
                binding.loadingAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }

            STATE_SEARCH -> {
                visibility = View.VISIBLE
                binding.searchAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                binding.group.visibility = View.VISIBLE
            }
        }
    }

    fun showRetry(callback: () -> Unit) {
        binding.nameText.text = resources.getString(R.string.waitMatchPartnerCanceled)
        binding.statusText.apply {
            visibility = View.VISIBLE
            // The listener is set again on each showRetry call, so a tap runs the most recently
            // passed callback.
            setDebouncedClickListener { onRetryClicked(callback, it) }
        }
    }

    fun setLoadingAvater(avater: String) {
        Glide.with(context).load(avater).into(binding.avatar)
    }

    companion object {
        const val STATE_SEARCH = 0
        const val STATE_LOAD = 1
    }

}
