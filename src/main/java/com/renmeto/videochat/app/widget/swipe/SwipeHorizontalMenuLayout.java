package com.renmeto.videochat.app.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The swipe menu container of a conversation row (item_recycle_swipe_chat, sml_swipe_chat).
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
