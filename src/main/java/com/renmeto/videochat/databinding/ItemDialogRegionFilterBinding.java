/*
 * Implements ViewBinding for the region filter dialog item by returning its private LinearLayout
 * field from getRoot.
 */
package com.renmeto.videochat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogRegionFilterBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
