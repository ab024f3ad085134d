/*
 * Shows a horizontal row of page indicators inside a parent view, one cell per LineLockType. Each
 * cell is a line bar or a lock icon, highlighted when its position equals the selected index.
 * attachTo adds the inflated row once and sets up its RecyclerView. setItems and setSelectedIndex
 * then redraw it. A lifecycle observer removes the row from its parent on ON_DESTROY.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeto.videochat.R
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.databinding.UiProfilePictureIndicatorBinding
import java.util.ArrayList
import profile.LineLockType

class ProfilePictureIndicator(
    private val context: Context,
    owner: LifecycleOwner
) {

    /**
     * Inflated without a parent, so its layout params come from the ViewGroup it is later added
     * to.
     */
    private val binding = UiProfilePictureIndicatorBinding.inflate(LayoutInflater.from(context), null, false)
    private var parentView: ViewGroup? = null
    private var items: List<LineLockType> = ArrayList()
    private var selectedIndex: Int = 0
    /**
     * The bind lambda reads selectedIndex when each cell is bound, so the highlight moves only
     * after the adapter is notified.
     */
    private val adapter: BaseRecyclerViewAdapter<LineLockType> = BaseRecyclerViewAdapter(
        context,
        items.toMutableList(),
        R.layout.li_picture_indicator
    ) { view, data, position ->
        if (data == LineLockType.TypeLine) {
            view.findViewById<View>(R.id.line).visibility = View.VISIBLE
            view.findViewById<View>(R.id.lock).visibility = View.GONE
            view.findViewById<View>(R.id.line).setBackgroundResource(
                if (selectedIndex == position) {
                    R.drawable.shape_profile_picture_indicator_line_selected
                } else {
                    R.drawable.shape_profile_picture_indicator_line_unselected
                }
            )
        } else {
            view.findViewById<View>(R.id.line).visibility = View.GONE
            view.findViewById<View>(R.id.lock).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.lock).setImageResource(
                if (selectedIndex == position) {
                    R.drawable.ic_security_selected
                } else {
                    R.drawable.ic_security
                }
            )
        }
    }

    init {
        // The observer unregisters itself and detaches the row once the owner is destroyed.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    removeView()
                }
            }
        })
    }

    public fun attachTo(parentView: ViewGroup) {
        this.parentView = parentView
        // Attaching again to the same parent only records it, so the row is not added twice.
        if (parentView.children.contains(binding.root)) {
            return
        }
        this.parentView?.addView(binding.root)
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.apply {
            root.run {
                visibility = View.VISIBLE
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }
    }

    private fun removeView() {
        parentView?.removeView(binding.root)
        this.parentView = null
    }

    public fun setItems(items: List<LineLockType>) {
        // Kept so setSelectedIndex can check its index against the current item count.
        this.items = items
        adapter.replaceData(items)
        adapter.notifyDataSetChanged()
    }

    public fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        // An out-of-range index is stored but triggers no redraw. For example, with 3 items an
        // index of 3 leaves the old highlight until the next notify, and then no cell is
        // highlighted.
        if (selectedIndex in 0 until items.size) {
            adapter.notifyDataSetChanged()
        }
    }
}
