package com.renmeto.videochat.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.MaterialHeader;

/**
 * Pull-down header of the app's refreshable lists: the refresh layout's spinning progress circle.
 */
public class ClassicsHeader extends MaterialHeader {

  public ClassicsHeader(Context context) {
    super(context);
  }

  public ClassicsHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** A disabled header stays invisible while the list is pulled. */
  public void setHeaderEnabled(boolean enabled) {
    setVisibility(enabled ? VISIBLE : INVISIBLE);
  }
}
