/*
 * Binds the image viewer screen's layout to typed fields. inflate builds the tree from
 * R.layout.act_image_viewer and passes its root to bind, which finds four required child views by
 * id. It stores them, with the ConstraintLayout root, in final fields. Callers can use inflate, or
 * call bind on a view inflated elsewhere; both paths end in the same lookups. If any view is
 * absent, binding stops with a NullPointerException that names the id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.imageviewer.BackgroundView;
import com.renmeto.videochat.app.view.imageviewer.PhotoView2;

/**
 * Only bind creates instances, so every field holds a view from the same inflated tree, and none
 * of them is null.
 */
public final class ActImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundView backgroundView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PhotoView2 photoView;

  private ActImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundView backgroundView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull PhotoView2 photoView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot lets the parent supply layout parameters without adding the
    // view; addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so the earliest missing view is the one reported; with both
    // frameLayout and photoView absent, id still holds R.id.frameLayout when the block is left.
    missingId: {
      id = R.id.backgroundView;
      BackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView2 photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout itself; any other root
      // type fails here with ClassCastException, even after every lookup has succeeded.
      return new ActImageViewerBinding((ConstraintLayout) rootView, backgroundView, frameLayout,
          imageView, photoView);
    }
    // Gives a name such as "com.renmeto.videochat:id/photoView". Only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
