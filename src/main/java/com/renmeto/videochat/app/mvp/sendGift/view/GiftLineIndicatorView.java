package com.renmeto.videochat.app.mvp.sendGift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the gift pages: one short line per page, the current page's line drawn bright.
 */
public class GiftLineIndicatorView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int pageCount;
  private int currentPosition;

  public GiftLineIndicatorView(Context context) {
    this(context, null);
  }

  public GiftLineIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  /** The current page is clamped into 0..total-1; with fewer than two pages nothing is drawn. */
  public void initPages(int total, int current) {
    pageCount = Math.max(total, 0);
    setCurrentPosition(current);
  }

  public void setCurrentPosition(int position) {
    currentPosition = pageCount == 0 ? 0 : Math.max(0, Math.min(position, pageCount - 1));
    invalidate();
  }

  public int getPageCount() {
    return pageCount;
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pageCount < 2) {
      return;
    }
    float height = getHeight();
    float gap = height * 2;
    float lineWidth = (getWidth() - gap * (pageCount - 1)) / pageCount;
    paint.setStrokeWidth(height);
    float y = height / 2;
    for (int i = 0; i < pageCount; i++) {
      paint.setColor(i == currentPosition ? Color.WHITE : 0x66FFFFFF);
      float start = i * (lineWidth + gap);
      canvas.drawLine(start + y, y, start + lineWidth - y, y, paint);
    }
  }
}
