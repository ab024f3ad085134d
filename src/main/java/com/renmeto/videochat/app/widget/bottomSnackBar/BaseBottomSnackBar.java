package com.renmeto.videochat.app.widget.bottomSnackBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.renmeto.videochat.R;

/**
 * Uses itself as the type argument so inherited builder-style setters return BaseBottomSnackBar.
 * A bar at the bottom of the screen with an icon on the left and a message.
 */
public class BaseBottomSnackBar extends BaseTransientBottomBar<BaseBottomSnackBar> {

  private ImageView mLeftIcon;
  private TextView mMessage;

  protected BaseBottomSnackBar() {
    super(null, null, null);
  }

  private BaseBottomSnackBar(ViewGroup parent, View content) {
    super(parent, content, new ContentViewCallback() {
      @Override
      public void animateContentIn(int delay, int duration) {
      }

      @Override
      public void animateContentOut(int delay, int duration) {
      }
    });
    mLeftIcon = content.findViewById(R.id.iv_left_icon);
    mMessage = content.findViewById(R.id.tv_message);
  }

  /** A long-showing bar over the given parent, usually the activity's content view. */
  public static BaseBottomSnackBar make(ViewGroup parent) {
    View content = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_base_bottom_snack_bar, parent, false);
    BaseBottomSnackBar bar = new BaseBottomSnackBar(parent, content);
    bar.setDuration(LENGTH_LONG);
    return bar;
  }

  public BaseBottomSnackBar setMessage(String message) {
    mMessage.setText(message);
    return this;
  }

  public BaseBottomSnackBar setIcon(int resId) {
    mLeftIcon.setImageResource(resId);
    return this;
  }
}
