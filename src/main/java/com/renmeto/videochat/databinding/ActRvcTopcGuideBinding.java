/*
 * Maps the views of the act_rvc_topc_guide layout onto final typed fields, including a ViewPager2
 * and a PhotoIndicatorView. The inflate methods produce the tree and delegate to bind. bind checks
 * fourteen ids in a fixed order and constructs the object only if all are present; otherwise it
 * throws with the first missing resource name. Because construction happens only at the end of
 * that sequence, every field of a returned instance is non-null.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.app.widget.swipecard.card.PhotoIndicatorView;
import com.renmeto.videochat.R;

public final class ActRvcTopcGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to ConstraintLayout without a type check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id bottom_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with id gift_indicator.
   */
  @NonNull
  public final PhotoIndicatorView photoIndicator;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final View overlayTop;

  /**
   * Filled from the view with id bottom_divider_view.
   */
  @NonNull
  public final View overlayBottom;

  @NonNull
  public final ViewPager2 guidePager;

  /**
   * Held as a plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View clPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ImageView ivOffIcon;

  /**
   * Private and called only at the end of bind, after every lookup succeeded.
   */
  private ActRvcTopcGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull PhotoIndicatorView photoIndicator,
      @NonNull ImageView guideImage, @NonNull TextView headingText, @NonNull TextView bodyText,
      @NonNull TextView footerText, @NonNull TextView buttonText, @NonNull TextView skipText,
      @NonNull View overlayTop, @NonNull View overlayBottom, @NonNull ViewPager2 guidePager,
      @NonNull View clPrice,
      @NonNull TextView tvOriginalPrice,
      @NonNull ImageView ivOffIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.photoIndicator = photoIndicator;
    this.guideImage = guideImage;
    this.headingText = headingText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.buttonText = buttonText;
    this.skipText = skipText;
    this.overlayTop = overlayTop;
    this.overlayBottom = overlayBottom;
    this.guidePager = guidePager;
      this.clPrice = clPrice;
      this.tvOriginalPrice = tvOriginalPrice;
      this.ivOffIcon = ivOffIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRvcTopcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRvcTopcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation, so the layout root, not the parent, reaches bind.
    // The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.act_rvc_topc_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRvcTopcGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null sends control out of this block past the return, to the throw, where id still names
    // the failed lookup.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gift_indicator;
      // A view of a class other than PhotoIndicatorView under gift_indicator would throw
      // ClassCastException at this assignment, before the null check.
      PhotoIndicatorView photoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicator == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.overlay_top;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.bottom_divider_view;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      ViewPager2 guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.cl_price;
      View clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.iv_off_icon;
      ImageView ivOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOffIcon == null) {
        break missingId;
      }

      // All fourteen views were found. With runs of same-typed View and TextView parameters, a
      // reordered argument still compiles, so match the constructor order exactly.
      return new ActRvcTopcGuideBinding((ConstraintLayout) rootView, contentLayout, photoIndicator,
          guideImage, headingText, bodyText, footerText, buttonText, skipText, overlayTop,
          overlayBottom, guidePager, clPrice, tvOriginalPrice, ivOffIcon);
    }
    // Example: if tv_original_price is missing but the twelve lookups before it pass, id holds
    // tv_original_price's value and the message reports that name; iv_off_icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
