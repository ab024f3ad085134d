/*
 * Declares a bottom-bar type whose icon and text fields are filled by its binding class. Its
 * protected constructor passes null parent, content and callback to the base bar.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class SupMsgPurchaseResultBar extends BaseTransientBottomBar<SupMsgPurchaseResultBar> {

  ImageView mIcon;
  TextView mText;

  static {
    new ContentViewCallback() {
      @Override
      public void animateContentIn(int delay, int duration) {
      }

      @Override
      public void animateContentOut(int delay, int duration) {
      }
    };
  }

  protected SupMsgPurchaseResultBar() {
    super(null, null, null);
  }
}
