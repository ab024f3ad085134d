/*
 * Explains the automatic blur on matches and lets the user either open the video chat settings or
 * keep the blur. onViewCreated wires debounced clicks on the binding made in createBinding. Both
 * choices report the same analytics event with a different click value and dismiss the dialog.
 * Keeping the blur also calls resume on the listener given through setListener.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogRemoveBlurGuideBinding
import app.analytics.setDebouncedClickListener

class RemoveBlurGuideDialog : BaseDialog() {

    private var binding: DialogRemoveBlurGuideBinding? = null

    private var listener: MatchConversationView? = null

    /**
     * The empty root and card handlers take those taps so that they do nothing.
     */
    private fun onRootClicked(view: View) {}

    private fun onCardClicked(view: View) {}

    private fun onAcceptClicked(dialog: RemoveBlurGuideDialog, view: View) {
        ActivityNavigator.openVideoChatSettings(dialog.activity)
        AnalyticsTracker2.create("CLOSE_MATCH_AUTO_BLUR_POPUP_CLICK")
            .addParam("click", "close_match_auto_blur")
            .report()
        dialog.dismiss()
    }

    private fun onKeepClicked(dialog: RemoveBlurGuideDialog, view: View) {
        // Dismisses before reporting and resuming; with no listener set, only the dismissal and
        // the event happen.
        dialog.dismiss()
        AnalyticsTracker2.create("CLOSE_MATCH_AUTO_BLUR_POPUP_CLICK")
            .addParam("click", "keep_match_auto_blur")
            .report()
        listener?.resume()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogRemoveBlurGuideBinding.inflate(inflater).also { binding ->
            this.binding = binding
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no binding was created, no clicks are wired.
        binding?.apply {
            this.root.setDebouncedClickListener(block = { onRootClicked(it) })
            this.contentLayout.setDebouncedClickListener(block = { onCardClicked(it) })
            this.headerText.setDebouncedClickListener(block = { onAcceptClicked(this@RemoveBlurGuideDialog, it) })
            this.subtitleText.setDebouncedClickListener(block = { onKeepClicked(this@RemoveBlurGuideDialog, it) })
        }
    }

    fun setListener(listener: MatchConversationView?) {
        this.listener = listener
    }
}
