/*
 * Shows a list of labels in a flex layout that never reacts to touch, each with a name, an
 * optional " x count" suffix and an optional icon loaded with Glide. setData sets the height to
 * two item heights and hides the view for null or empty data. The first call with data builds the
 * layout manager and adapter, and later calls replace the adapter's data.
 */
package com.renmeto.videochat.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.request.LabelInfo
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import app.analytics.setVisibleOrGone

class LabelsView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Pixel height of one label row; read from resources only on first use.
     */
    val itemHeight by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.f_24)
    }

    var mAdapter: BaseRecyclerViewAdapter<LabelInfo>? = null

    /**
     * Returning false leaves every touch unhandled, so the list does not scroll and the parent's
     * onTouchEvent receives the events.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    fun setData(data: List<LabelInfo>?) {
        // The height is two rows whatever the number of labels; e.g. with itemHeight 60 px the
        // view is 120 px tall.
        layoutParams?.let {
            it.height = 2 * itemHeight
        }
        requestLayout()
        if (data.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }
        // The test is on the view's adapter, not mAdapter; the first call copies data into a
        // mutable list owned by the new adapter.
        if (adapter == null) {
            layoutManager = FlexboxLayoutManagerNoScroll(context)
            mAdapter =
                BaseRecyclerViewAdapter<LabelInfo>(
                    context,
                    data.toMutableList(),
                    R.layout.label_view_item_recommend_user
                ) { itemView, data, _ ->
                    itemView.findViewById<TextView>(R.id.tv_function_tag_name).text = data.name
                    val markCountTextView = itemView.findViewById<TextView>(R.id.tv_label_gift_number)
                    // The suffix appears only for positive counts, and its text comes from
                    // markCountStr, not from the number itself.
                    if (data.markCount > 0) {
                        markCountTextView.setVisibleOrGone(true)
                        markCountTextView.text = " x ${data.markCountStr}"
                    } else {
                        markCountTextView.setVisibleOrGone(false)
                    }
                    val iconView = itemView.findViewById<ImageView>(R.id.iv_icon_user_hot_label)
                    if (data.icon != null) {
                        iconView.setVisibleOrGone(true)
                        Glide.with(context).load(data.icon!!.selected).into(iconView)
                    } else {
                        iconView.setVisibleOrGone(false)
                    }
                }
            adapter = mAdapter
        } else {
            // An empty list never gets here, so the adapter keeps its previous items while the
            // view is hidden.
            mAdapter?.replaceData(data)
        }
    }

}
