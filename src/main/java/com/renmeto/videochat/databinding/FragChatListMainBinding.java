/*
 * Binds the frag_chat_list_main layout, rooted in a ConstraintLayout, to a FrameLayout container
 * and a TextView. inflate creates the views and passes the root to bind, which finds both children
 * by ID. bind returns a binding only when both are present, and otherwise throws naming the
 * missing ID.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class FragChatListMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView emptyText;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private FragChatListMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; the optional addView below places the root in parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.frag_chat_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatListMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break jumps to the throw below, with id holding the ID that was not found.
    missingId: {
      // fragmentContainer is the view with ID content_container and must be a FrameLayout, or the
      // assignment cast throws.
      id = R.id.content_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout.
      return new FragChatListMainBinding((ConstraintLayout) rootView, fragmentContainer,
          emptyText);
    }
    // For example, if empty_text is absent, the message ends in ":id/empty_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
