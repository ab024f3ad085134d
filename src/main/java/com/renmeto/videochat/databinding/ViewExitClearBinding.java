/*
 * Binds a LinearLayout root holding three required plain Views found by id. bind is the only
 * factory and there is no inflate method, so callers supply an inflated root. A missing child
 * makes bind throw a NullPointerException naming the first missing id in lookup order.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ViewExitClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  private ViewExitClearBinding(@NonNull LinearLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExitClearBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.first_view;
      // Results are kept as plain View, so any view class under this id is accepted and no cast
      // can fail for the children.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // Only the root is cast; a non-LinearLayout root throws ClassCastException.
      return new ViewExitClearBinding((LinearLayout) rootView, firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
