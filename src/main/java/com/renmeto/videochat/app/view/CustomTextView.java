package com.renmeto.videochat.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView that can put an icon of a given size at the start of its text.
 */
public class CustomTextView extends AppCompatTextView {

  public CustomTextView(Context context) {
    super(context);
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the drawable resId scaled to width x height (px) at the start of the text; 0 removes
   * the icon.
   */
  public void setLeftIcon(int resId, int width, int height) {
    Drawable icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    if (icon != null) {
      icon.setBounds(0, 0, width, height);
    }
    Drawable[] current = getCompoundDrawablesRelative();
    setCompoundDrawablesRelative(icon, current[1], current[2], current[3]);
  }

  /** Same as {@link #setLeftIcon(int, int, int)}. */
  public void setDrawableWithSize(int resId, int width, int height) {
    setLeftIcon(resId, width, height);
  }
}
