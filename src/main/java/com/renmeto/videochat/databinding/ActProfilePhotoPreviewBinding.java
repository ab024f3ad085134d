/*
 * Binds the views of the act_profile_photo_preview layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each required id under the root in a fixed order, and then either builds the
 * binding or throws an error naming the first id it could not find. A binding holds only final
 * references, so it stays tied to the view tree it was built from.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;

/**
 * Instances come only from bind, because the constructor is private. Each view field is set once
 * and is non-null after construction.
 */
public final class ActProfilePhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayoutCompat indicatorLayout;

  @NonNull
  public final RecyclerView thumbnailList;

  /**
   * This is not a separate child: bind sets it to the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView pageCounter;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayoutCompat llcPcBtn;

  @NonNull
  public final ImageView ivReportPhoto;

  private ActProfilePhotoPreviewBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout photoContainer, @NonNull AppCompatImageView previewImage,
      @NonNull ImageView thumbnailImage, @NonNull LinearLayoutCompat indicatorLayout,
      @NonNull RecyclerView thumbnailList, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatTextView pageCounter, @NonNull ViewPager2 photoPager,
      @NonNull ImageView ivBackBtn, @NonNull LinearLayoutCompat llcPcBtn, @NonNull ImageView
      ivReportPhoto) {
    this.rootLayout = rootLayout;
    this.photoContainer = photoContainer;
    this.previewImage = previewImage;
    this.thumbnailImage = thumbnailImage;
    this.indicatorLayout = indicatorLayout;
    this.thumbnailList = thumbnailList;
    this.contentFrame = contentFrame;
    this.pageCounter = pageCounter;
    this.photoPager = photoPager;
    this.ivBackBtn = ivBackBtn;
    this.llcPcBtn = llcPcBtn;
    this.ivReportPhoto = ivReportPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActProfilePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfilePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so the inflater can build the root's
    // layout params from it, and the addView below does the attaching when asked. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_profile_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProfilePhotoPreviewBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a missing view can be reported.
    int id;
    // Lookups run in this order and stop at the first absent id. For example, if both pager and
    // iv_back_btn are missing, only pager is reported.
    missingId: {
      id = R.id.photo_container;
      // findChildViewById returns null when no view with the id exists under rootView. Its generic
      // result is cast to the declared type, so a view of another class fails with a
      // ClassCastException rather than the missing-view error.
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.previewImage;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayoutCompat indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailList;
      RecyclerView thumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailList == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws before the later lookups run.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.page_counter;
      AppCompatTextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.llc_pc_btn;
      LinearLayoutCompat llcPcBtn = ViewBindings.findChildViewById(rootView, id);
      if (llcPcBtn == null) {
        break missingId;
      }

      id = R.id.iv_report_photo;
      ImageView ivReportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPhoto == null) {
        break missingId;
      }

      return new ActProfilePhotoPreviewBinding((FrameLayout) rootView, photoContainer,
          previewImage, thumbnailImage, indicatorLayout, thumbnailList, contentFrame, pageCounter,
          photoPager,
          ivBackBtn, llcPcBtn, ivReportPhoto);
    }
    // Reached only through a break, with id holding the first id that was not found, for example
    // com.renmeto.videochat:id/photo_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
