package com.renmeto.videochat.app.widget.voicematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice level ring: short bars around a circle that grow with the speaker's volume. Volumes come
 * from the call engine on a 0..255 scale.
 */
public class CircleBarVisualizer extends View {

  private static final int BAR_COUNT = 36;
  static final float MAX_VOLUME = 255f;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float level;
  private float lineHeight;

  public CircleBarVisualizer(Context context) {
    this(context, null);
  }

  public CircleBarVisualizer(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    lineHeight = 10 * context.getResources().getDisplayMetrics().density;
  }

  /** Longest bar, in px. */
  public void setLineHeight(float px) {
    lineHeight = px;
    invalidate();
  }

  /** Volume 0..255; values outside are clamped. */
  public void setLevel(float volume) {
    level = Math.max(0f, Math.min(volume, MAX_VOLUME)) / MAX_VOLUME;
    invalidate();
  }

  public void setVolume(float volume) {
    setLevel(volume);
  }

  public void setSoundLevel(float volume) {
    setLevel(volume);
  }

  public void updateVolume(float volume) {
    setLevel(volume);
  }

  /** Fraction 0..1 of the loudest level shown now. */
  public float getLevel() {
    return level;
  }

  public void reset() {
    setLevel(0);
  }

  public void clear() {
    setLevel(0);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float radius = Math.min(cx, cy) - lineHeight;
    if (radius <= 0) {
      return;
    }
    paint.setStrokeWidth(Math.max(2f, lineHeight / 4f));
    float length = Math.max(paint.getStrokeWidth(), lineHeight * level);
    for (int i = 0; i < BAR_COUNT; i++) {
      double angle = 2 * Math.PI * i / BAR_COUNT;
      float cos = (float) Math.cos(angle);
      float sin = (float) Math.sin(angle);
      canvas.drawLine(cx + cos * radius, cy + sin * radius, cx + cos * (radius + length),
          cy + sin * (radius + length), paint);
    }
  }
}
