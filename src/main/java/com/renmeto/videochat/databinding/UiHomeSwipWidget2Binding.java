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
 * Holds typed references to the views of layout ui_home_swip_widget2. bind fails on the first view
 * it cannot find.
 */
public final class UiHomeSwipWidget2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View swipeCard;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivAfterNext;

  private UiHomeSwipWidget2Binding(@NonNull View rootView, @NonNull View swipeCard,
      @NonNull ImageView ivLeftTop, @NonNull ImageView ivCurrent, @NonNull ImageView ivNext,
      @NonNull ImageView ivAfterNext) {
    this.rootView = rootView;
    this.swipeCard = swipeCard;
    this.ivLeftTop = ivLeftTop;
    this.ivCurrent = ivCurrent;
    this.ivNext = ivNext;
    this.ivAfterNext = ivAfterNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHomeSwipWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHomeSwipWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_home_swip_widget2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHomeSwipWidget2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_card;
      View swipeCard = ViewBindings.findChildViewById(rootView, id);
      if (swipeCard == null) {
        break missingId;
      }

      id = R.id.iv_left_top;
      ImageView ivLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_after_next;
      ImageView ivAfterNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterNext == null) {
        break missingId;
      }

      return new UiHomeSwipWidget2Binding((View) rootView, swipeCard, ivLeftTop, ivCurrent, ivNext,
          ivAfterNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
