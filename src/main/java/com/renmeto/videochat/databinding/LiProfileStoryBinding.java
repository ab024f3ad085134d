package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout li_profile_story. bind fails on the first view
 * it cannot find.
 */
public final class LiProfileStoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStory;

  @NonNull
  public final View setDebouncedClickListener;

  private LiProfileStoryBinding(@NonNull View rootView, @NonNull ImageView ivStory,
      @NonNull View setDebouncedClickListener) {
    this.rootView = rootView;
    this.ivStory = ivStory;
    this.setDebouncedClickListener = setDebouncedClickListener;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_story;
      ImageView ivStory = ViewBindings.findChildViewById(rootView, id);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.set_debounced_click_listener;
      View setDebouncedClickListener = ViewBindings.findChildViewById(rootView, id);
      if (setDebouncedClickListener == null) {
        break missingId;
      }

      return new LiProfileStoryBinding((View) rootView, ivStory, setDebouncedClickListener);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
