package com.renmeto.videochat.app.widget.voicematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the matched user's avatar that fills clockwise while the voice match is being
 * accepted. Progress runs from 0 (empty) to 1 (full ring).
 */
public class VoiceMatchingProgress extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;

  public VoiceMatchingProgress(Context context) {
    this(context, null);
  }

  public VoiceMatchingProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
  }

  /** Values outside 0..1 are clamped. */
  public void setProgress(float progress) {
    this.progress = Math.max(0f, Math.min(1f, progress));
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = paint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(bounds, -90f, 360f * progress, false, paint);
  }
}
