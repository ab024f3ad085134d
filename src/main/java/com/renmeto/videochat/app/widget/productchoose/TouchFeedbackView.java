package com.renmeto.videochat.app.widget.productchoose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Touch area over a gender option card of the old stage-one view.
 */
public class TouchFeedbackView extends FrameLayout {

    public TouchFeedbackView(Context context) {
        super(context);
    }

    public TouchFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
