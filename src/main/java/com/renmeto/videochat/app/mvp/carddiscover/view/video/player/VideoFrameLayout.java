package com.renmeto.videochat.app.mvp.carddiscover.view.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that holds a video surface. Once the video size is known it measures itself to the
 * video's aspect ratio inside the space it is given.
 */
public class VideoFrameLayout extends FrameLayout {

    /** Keeps the video's aspect ratio inside the given space (the default). */
    public static final int RESIZE_MODE_FIT = 0;
    /** Takes the given space whatever the video's aspect ratio. */
    public static final int RESIZE_MODE_FILL = 3;
    /** Keeps the aspect ratio and covers the given space, cropping the overflow. */
    public static final int RESIZE_MODE_ZOOM = 4;

    private int videoWidth;
    private int videoHeight;
    private int resizeMode = RESIZE_MODE_FIT;

    public VideoFrameLayout(Context context) {
        super(context);
    }

    public VideoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || resizeMode == RESIZE_MODE_FILL) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float videoRatio = (float) videoWidth / videoHeight;
        if (((float) width / height > videoRatio) != (resizeMode == RESIZE_MODE_ZOOM)) {
            width = (int) (height * videoRatio);
        } else {
            height = (int) (width / videoRatio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
