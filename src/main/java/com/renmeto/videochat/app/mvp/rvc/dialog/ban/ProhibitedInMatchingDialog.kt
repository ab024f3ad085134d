/*
 * Shows a fading dialog that lists prohibited matching content as image and title pairs in a
 * two-column grid, with a start button. createBinding stores the binding, and onViewCreated then
 * fills the grid, wires the button and marks the match specification as shown. Tapping outside
 * dismisses the dialog, and the start button dismisses it before invoking the optional start
 * callback.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog.ban

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.util.markMatchSpecificationShown
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogProhibitedInMatchingBinding

class ProhibitedInMatchingDialog : BaseDialog() {

    /**
     * When null, the start button only dismisses the dialog.
     */
    private var onStartCallback: (() -> Unit)? = null

    /**
     * Assigned in createBinding, which must run before setupViews reads it.
     */
    private lateinit var mBinding: DialogProhibitedInMatchingBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogProhibitedInMatchingBinding.inflate(inflater).also { mBinding = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogFadeAnim
        setDismissOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // imgLists and titleList are matched by index; the adapter walks imgLists and looks titles
        // up by position, so both lists need the same length and order.
        val imgLists = arrayListOf(
            R.drawable.img_prohibited_matching_1, R.drawable.img_prohibited_matching_2, R.drawable.img_prohibited_matching_3, R.drawable.img_prohibited_matching_4
        )
        val titleList = arrayListOf(
            R.string.Prohibited_live_video_poker_badge, R.string.Prohibited_live_video_gambling, R.string.Prohibited_live_video_insulting, R.string.Prohibited_live_video_campaign
        )
        // Without a context the grid is not set up, but the button and the shown mark below still
        // run.
        context?.let { ctx ->
            mBinding.listView.layoutManager = GridLayoutManager(ctx, 2)
            mBinding.listView.adapter = BaseRecyclerViewAdapter(ctx, imgLists, R.layout.item_prohibited_in_matching) { rv, imgId, pos ->
                rv.findViewById<ImageView>(R.id.img).setImageResource(imgId)
                rv.findViewById<TextView>(R.id.title).text = ctx.getString(titleList[pos])
            }
        }
        mBinding.tvStart.setDebouncedClickListener {
            onStartClicked()
        }
        // Runs on every view creation, so a recreated dialog marks the specification again.
        markMatchSpecificationShown()
    }

    private fun onStartClicked() {
        // The dialog always dismisses, and invokes the callback when one is set.
        dismissSafely()
        onStartCallback?.invoke()
    }
}
