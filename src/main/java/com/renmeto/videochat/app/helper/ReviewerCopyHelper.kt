/*
 * Lets reviewer accounts see a user's name and id on a label and copy the id to the clipboard by
 * tapping the label.
 */
package com.renmeto.videochat.app.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.util.ToastUtils
import app.analytics.setDebouncedClickListener

/**
 * For reviewers, shows "name:id" on [view] and copies the id on click.
 * Returns false only when the label was set up.
 */
fun showReviewerLabel(view: TextView, name: String, captionUserId: Long): Boolean = runCatching {
    // runCatching is inline, so this returns true from showReviewerLabel itself and leaves the
    // view untouched. An exception also gives true, and only a completed setup gives false.
    if (!CurrentUserHelper.getInstance().isReviewer) return true
    view.text = "$name:$captionUserId"
    view.setDebouncedClickListener {
        copyIdToClipboard(captionUserId, it)
    }
}.isFailure

private fun copyIdToClipboard(captionUserId: Long, clickedView: View) {
    // Any failure is swallowed and no toast is shown, including the cast throwing when no
    // clipboard service is returned.
    runCatching {
        val clipboard = ContextCompat.getSystemService(
            CCApplication.getInstance(),
            ClipboardManager::class.java
        ) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", captionUserId.toString())
        clipboard.setPrimaryClip(clipData)
        ToastUtils.showFormattedShort("Success")
    }
}
