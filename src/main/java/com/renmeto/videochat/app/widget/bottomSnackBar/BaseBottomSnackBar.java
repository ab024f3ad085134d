package com.renmeto.videochat.app.widget.bottomSnackBar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Uses itself as the type argument so inherited builder-style setters return BaseBottomSnackBar.
 */
public class BaseBottomSnackBar extends BaseTransientBottomBar<BaseBottomSnackBar> {

  protected BaseBottomSnackBar() {
    super(null, null, null);
  }
}
