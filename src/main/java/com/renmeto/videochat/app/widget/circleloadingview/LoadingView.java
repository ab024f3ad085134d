package com.renmeto.videochat.app.widget.circleloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Centred spinning circle shown while a list loads.
 */
public class LoadingView extends FrameLayout {

  public LoadingView(Context context) {
    this(context, null);
  }

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ProgressBar progress = new ProgressBar(context);
    progress.setIndeterminate(true);
    addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
  }
}
