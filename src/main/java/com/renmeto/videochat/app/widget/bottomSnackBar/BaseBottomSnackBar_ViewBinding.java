/*
 * Checks that the source holds an ImageView at the left-icon id; the lookup throws
 * IllegalStateException naming mLeftIcon when the view is absent or of another class.
 */
package com.renmeto.videochat.app.widget.bottomSnackBar;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseBottomSnackBar_ViewBinding implements Unbinder {
  @UiThread
  public BaseBottomSnackBar_ViewBinding(BaseBottomSnackBar target, View source) {
    Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mLeftIcon'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
