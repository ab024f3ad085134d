/*
 * Binds the match history screen's layout, whose root is a LinearLayoutCompat, to an ad banner, a
 * frame, an icon, a content layout and a title. inflate loads R.layout.act_match_history and calls
 * bind. bind looks up the five children by id in order, then builds the binding. The first missing
 * child ends binding with a NullPointerException that names it.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;

public final class ActMatchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsBannerView adsBannerView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.imageView, so the layout id is imageView while the field is iconImage.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Bound from R.id.historyTitleText; the field name drops the history prefix.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private ActMatchHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsBannerView adsBannerView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.adsBannerView = adsBannerView;
    this.frameLayout = frameLayout;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.act_match_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMatchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsBannerView;
      AdsBannerView adsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerView == null) {
        break missingId;
      }

      // The frame's layout id is historyFrame; if it is absent, the error message names
      // historyFrame, not frameLayout.
      id = R.id.historyFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.historyTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; a plain LinearLayout root
      // would fail here.
      return new ActMatchHistoryBinding((LinearLayoutCompat) rootView, adsBannerView, frameLayout,
          iconImage, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
