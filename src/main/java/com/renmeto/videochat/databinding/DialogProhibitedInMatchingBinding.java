/*
 * Binds the dialog_prohibited_in_matching layout: inflate builds the tree and bind resolves four
 * required children under a FrameLayout root into final fields. The first child that cannot be
 * found stops construction with an exception naming its id, so a returned binding has every field
 * set.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import com.renmeto.videochat.R;

public final class DialogProhibitedInMatchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up through the avatars_list id, so that id must stay on a RecyclerView in this layout.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final TextView tvStart;

  private DialogProhibitedInMatchingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
    this.messageText = messageText;
      this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProhibitedInMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent but without attaching, so the root gets layout params from that
   * parent; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static DialogProhibitedInMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prohibited_in_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProhibitedInMatchingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatars_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // titleText reads time_text and messageText reads empty_text, so these fields depend on
      // those ids in the layout, not on their own names.
      id = R.id.time_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogProhibitedInMatchingBinding((FrameLayout) rootView, listView, titleText,
          messageText, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
