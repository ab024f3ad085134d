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
 * Holds typed references to the views of layout item_rvc2pc_pic. bind fails on the first view
 * it cannot find.
 */
public final class ItemRvc2pcPicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View photoIndicator;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final View clPrice;

  @NonNull
  public final View guidePager;

  @NonNull
  public final ImageView ivOffIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final View overlayTop;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicture;

  private ItemRvc2pcPicBinding(@NonNull View rootView, @NonNull View photoIndicator,
      @NonNull TextView skipText, @NonNull TextView tvOriginalPrice, @NonNull View clPrice,
      @NonNull View guidePager, @NonNull ImageView ivOffIcon, @NonNull TextView footerText,
      @NonNull TextView headingText, @NonNull View overlayBottom, @NonNull View overlayTop,
      @NonNull TextView bodyText, @NonNull ImageView ivPic, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.photoIndicator = photoIndicator;
    this.skipText = skipText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.clPrice = clPrice;
    this.guidePager = guidePager;
    this.ivOffIcon = ivOffIcon;
    this.footerText = footerText;
    this.headingText = headingText;
    this.overlayBottom = overlayBottom;
    this.overlayTop = overlayTop;
    this.bodyText = bodyText;
    this.ivPic = ivPic;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvc2pcPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvc2pcPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rvc2pc_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvc2pcPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_indicator;
      View photoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicator == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.cl_price;
      View clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      View guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.iv_off_icon;
      ImageView ivOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOffIcon == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.overlay_bottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.overlay_top;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      return new ItemRvc2pcPicBinding((View) rootView, photoIndicator, skipText, tvOriginalPrice,
          clPrice, guidePager, ivOffIcon, footerText, headingText, overlayBottom, overlayTop,
          bodyText, ivPic, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
