/*
 * Gives typed, final references to the views of the act_profile_video_preview layout, so callers
 * can reach them without repeated lookups. Both inflate methods end in bind, and bind can also be
 * called directly on a tree that was inflated elsewhere. bind finds every view in a fixed order
 * and builds the object only when all fifteen exist, so each public field is set exactly once and
 * never holds null. The bottom button area is exposed as a nested UiProfileBottomBtnBinding
 * instead of a raw view.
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

import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.renmeto.videochat.R;

public final class ActProfileVideoPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts its argument to
   * FrameLayout, so a tree rooted in any other class fails with ClassCastException before the
   * object is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GiftDisplayView giftDisplay;

  /**
   * Wraps the view with id bottom_btn_layout; that view itself is not kept in a field of its own
   * here.
   */
  @NonNull
  public final UiProfileBottomBtnBinding bottomBtnBinding;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  /**
   * Filled from the view whose id is avatars_list, so search the layout for that id, not for the
   * field name.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivReportBlack;

  @NonNull
  public final FrameLayout flTopIndicator;

  private ActProfileVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull FrameLayout container,
      @NonNull GiftDisplayView giftDisplay, @NonNull UiProfileBottomBtnBinding bottomBtnBinding,
      @NonNull AppCompatImageView primaryIcon, @NonNull AppCompatImageView secondaryIcon,
      @NonNull ImageView badgeImage, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView ageText, @NonNull ViewPager2 photoPager,
      @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivReportBlack,
      @NonNull FrameLayout flTopIndicator) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.giftDisplay = giftDisplay;
    this.bottomBtnBinding = bottomBtnBinding;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.badgeImage = badgeImage;
    this.buttonsLayout = buttonsLayout;
    this.recyclerList = recyclerList;
    this.nameText = nameText;
    this.ageText = ageText;
    this.photoPager = photoPager;
      this.ivBackBtn = ivBackBtn;
      this.ivReportBlack = ivReportBlack;
      this.flTopIndicator = flTopIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attachment, so the root comes back detached and its
    // layout_ attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, because an
    // attaching inflate returns the parent instead of the layout root, and bind needs the root.
    // The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.act_profile_video_preview, parent, false);
    // Precondition: attachToParent true with a null parent fails here with a NullPointerException,
    // since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProfileVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.avatar_image_3;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.container_2;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gift_display;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      // Kept as a plain View and wrapped by UiProfileBottomBtnBinding.bind only after the null
      // check, so a missing sub-tree is reported by the bottom_btn_layout name like every other
      // view.
      View bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      UiProfileBottomBtnBinding bottomBtnBinding = UiProfileBottomBtnBinding.bind(bottomBtnLayout);

      id = R.id.primary_icon;
      AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.badge_image_4;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.avatars_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.name_text_5;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text_2;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.photo_pager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_report_black;
      ImageView ivReportBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBlack == null) {
        break missingId;
      }

      id = R.id.fl_top_indicator;
      FrameLayout flTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flTopIndicator == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Several constructor parameters share a
      // type, so a swapped argument would still compile; keep this order in step with the
      // constructor.
      return new ActProfileVideoPreviewBinding((FrameLayout) rootView, avatarImage, container,
          giftDisplay, bottomBtnBinding, primaryIcon, secondaryIcon, badgeImage, buttonsLayout,
          recyclerList, nameText, ageText, photoPager, ivBackBtn, ivReportBlack, flTopIndicator);
    }
    // Example: if the first nine views exist but name_text_5 does not, id holds name_text_5's
    // value and the message names that resource. Because lookups stop at the first null, only the
    // earliest missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
