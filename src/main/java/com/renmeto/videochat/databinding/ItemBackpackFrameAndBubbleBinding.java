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
 * Holds typed references to the views of layout item_backpack_frame_and_bubble. bind fails on the first view
 * it cannot find.
 */
public final class ItemBackpackFrameAndBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAction;

  private ItemBackpackFrameAndBubbleBinding(@NonNull View rootView, @NonNull ImageView frameImage,
      @NonNull TextView titleText, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.titleText = titleText;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackpackFrameAndBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackpackFrameAndBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_backpack_frame_and_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackpackFrameAndBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new ItemBackpackFrameAndBubbleBinding((View) rootView, frameImage, titleText,
          tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
