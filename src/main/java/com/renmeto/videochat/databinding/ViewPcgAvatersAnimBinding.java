/*
 * Binds a RelativeLayout root holding an overlay view, two RecyclerViews and a click view, all
 * required. bind finds them in that order and throws a NullPointerException naming the first
 * missing id. Otherwise it passes them positionally to the private constructor.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ViewPcgAvatersAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View clickView;

  /**
   * overlayView precedes avatarsList here, though it is declared after it. avatarsList and
   * recyclerView are both RecyclerView, so swapping them in the call would compile and bind the
   * wrong lists.
   */
  private ViewPcgAvatersAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull View overlayView, @NonNull RecyclerView avatarsList,
      @NonNull RecyclerView recyclerView,
      @NonNull View clickView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.avatarsList = avatarsList;
      this.recyclerView = recyclerView;
      this.clickView = clickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcgAvatersAnimBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message
    int id;
    missingId: {
      // overlay_view and click_view are kept as plain View, so their element types are not
      // constrained.
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.avatars_list;
      RecyclerView avatarsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // No cast is written, but the generic lookup takes its type from the variable, so a
      // non-RecyclerView under this id still throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      return new ViewPcgAvatersAnimBinding((RelativeLayout) rootView, overlayView, avatarsList, recyclerView, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
