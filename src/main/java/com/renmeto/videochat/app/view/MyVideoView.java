package com.renmeto.videochat.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    /**
     * Until setVideoSize is called, the view measures 480x360.
     */
    protected int width = 480;   // measured width of the view
    protected int height = 360;  // measured height of the view

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int w, int h) {
        this.height = h;
        this.width = w;
        // set the SurfaceView fix size
        getHolder().setFixedSize(w, h);
        requestLayout();
        invalidate();
    }

    /**
     * Measure specs from the parent are ignored. The size is always the last one given to
     * setVideoSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
