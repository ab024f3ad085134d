package com.renmeto.videochat.app.widget

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that does not scroll: the labels wrap into rows and the list stays put
 * inside its parent.
 */
class FlexboxLayoutManagerNoScroll(context: Context) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
