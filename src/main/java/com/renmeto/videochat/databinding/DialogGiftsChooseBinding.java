/*
 * Binds the dialog_gifts_choose layout to typed fields under a RelativeLayout root, including a
 * GiftsView from this app. Inflate builds the tree and passes it to bind. Bind looks up five ids
 * in a fixed order and creates the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first id that is missing. The fields are final and never change
 * after construction.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftsView;

public final class DialogGiftsChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * GiftsView is this app's own view class; bind accepts the view under gifts_view only if it is
   * an instance of it, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final GiftsView giftsView;

  private DialogGiftsChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout listContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull GiftsView giftsView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listContainer = listContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.giftsView = giftsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than the parent;
    // when attachToParent is true, the root is attached below by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_gifts_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftsChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id holding the id just tried, so the exception names the
    // first missing view in this order; for example, a missing title_text_14 is reported even if
    // gifts_view is also absent.
    missingId: {
      id = R.id.badge_image;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.title_text_14;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_7;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.gifts_view;
      // Like every lookup here, this returns null only when the id is absent beneath rootView;
      // that null is the only case that breaks out.
      GiftsView giftsView = ViewBindings.findChildViewById(rootView, id);
      if (giftsView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root passed to bind to
      // be a RelativeLayout.
      return new DialogGiftsChooseBinding((RelativeLayout) rootView, closeButton, listContainer,
          titleText, subtitleText, giftsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
