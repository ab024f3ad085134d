/*
 * Handles a confirmed filter dialog: refreshes the language label, clears the cards, resets
 * presenter type, progress bar, loading view and black layer, then fetches cards again.
 */
package com.renmeto.videochat.app.mvp.swipe

import com.renmeto.videochat.app.mvp.waterfall.dialog.SwipeFilterDialog

internal class FilterChangeListener(private val fragment: SwipeFragment) : SwipeFilterDialog.FilterSubmitListener {
    override fun onConfirm() {
        fragment.showDiscoverHint()
        fragment.adapter?.clearData()
        fragment.presenter.type = 0
        fragment.binding.videoPlayProgress.reset()//进度条清零
        fragment.binding.loadingView?.showState(0)
        fragment.hideBlackMask()
        fragment.presenter.fetchCard()
    }
}
