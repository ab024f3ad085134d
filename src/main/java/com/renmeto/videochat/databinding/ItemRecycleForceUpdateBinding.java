package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout item_recycle_force_update. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleForceUpdateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View textContainer;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View listIndicator;

  private ItemRecycleForceUpdateBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull View textContainer, @NonNull ImageView ivPlaceholder, @NonNull ImageView ivImage,
      @NonNull View listIndicator) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.textContainer = textContainer;
    this.ivPlaceholder = ivPlaceholder;
    this.ivImage = ivImage;
    this.listIndicator = listIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.text_container;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.list_indicator;
      View listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      return new ItemRecycleForceUpdateBinding((View) rootView, tvContent, textContainer,
          ivPlaceholder, ivImage, listIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
