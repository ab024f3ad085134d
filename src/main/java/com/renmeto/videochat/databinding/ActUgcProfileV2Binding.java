/*
 * Wraps the act_ugc_profile_v2 layout, exposing its ConstraintLayout root and each named view in
 * it as a typed field, including views from the app's own package and from the circleimageview
 * library. Inflation always ends in bind, which looks up every ID in a fixed order against the
 * descendants of the root. If any lookup returns null, the labeled block is abandoned and a
 * NullPointerException reports that ID by resource name. Later IDs are not checked, and no
 * instance is built unless every view was found.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.view.CustomWorldMapView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActUgcProfileV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own banner view class, so the layout must declare that class for this ID,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdsBannerView adsBannerView;

  /**
   * The dividers and separatorView are held as plain View, so any view type in the layout
   * satisfies these lookups.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so the avatar_image
   * element in the layout must use that class.
   */
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * coverImage and moreImage are typed as AppCompatImageView while badgeImage and verifiedImage
   * are plain ImageView; the type declared here has to match the class each view really has at
   * runtime.
   */
  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView verifiedImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView photoList;

  /**
   * A ConstraintLayout found by child lookup, so it is a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final View separatorView;

  /**
   * Typed as the app's own map view, so the worldMapView element must be that class or a subclass
   * of it.
   */
  @NonNull
  public final CustomWorldMapView worldMapView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked to be
   * non-null.
   */
  private ActUgcProfileV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AdsBannerView adsBannerView, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull View dividerThird, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull FrameLayout avatarFrame,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull ImageView verifiedImage,
      @NonNull AppCompatImageView moreImage, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView photoList, @NonNull ConstraintLayout statsLayout,
      @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView locationText,
      @NonNull TextView bioText, @NonNull TextView followersText, @NonNull TextView followingText,
      @NonNull View separatorView, @NonNull CustomWorldMapView worldMapView,
      @NonNull TextView tvChat, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.adsBannerView = adsBannerView;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.verifiedImage = verifiedImage;
    this.moreImage = moreImage;
    this.tagLayout = tagLayout;
    this.photoList = photoList;
    this.statsLayout = statsLayout;
    this.nameText = nameText;
    this.ageText = ageText;
    this.locationText = locationText;
    this.bioText = bioText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.separatorView = separatorView;
    this.worldMapView = worldMapView;
    this.tvChat = tvChat;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUgcProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUgcProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout parameters; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.act_ugc_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUgcProfileV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and reaches the error path with id set
    // to the last ID tried.
    missingId: {
      id = R.id.adsBannerView;
      // findChildViewById infers its return type from this local, so a view with the right ID but
      // the wrong class fails with ClassCastException here rather than returning null.
      AdsBannerView adsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerView == null) {
        break missingId;
      }

      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.divider_third;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      // If avatar_image is missing, the lookups from adsBannerView through avatar_frame have
      // already succeeded, id holds R.id.avatar_image, and the message ends in
      // package:id/avatar_image.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.verified_image;
      ImageView verifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (verifiedImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.bio_text;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.followers_text;
      TextView followersText = ViewBindings.findChildViewById(rootView, id);
      if (followersText == null) {
        break missingId;
      }

      id = R.id.following_text;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.worldMapView;
      // The resource ID uses camel case here, worldMapView, as does adsBannerView above, while the
      // other IDs use underscores; code and layout must agree on the exact name.
      CustomWorldMapView worldMapView = ViewBindings.findChildViewById(rootView, id);
      if (worldMapView == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // This is the last lookup, so reaching the return means every view was found.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type such as
      // TextView or View, so a swap would compile and bind the wrong view to a field.
      return new ActUgcProfileV2Binding((ConstraintLayout) rootView, adsBannerView, dividerFirst,
          dividerSecond, dividerThird, firstLayout, secondLayout, avatarFrame, avatarImage,
          coverImage, badgeImage, verifiedImage, moreImage, tagLayout, photoList, statsLayout,
          nameText, ageText, locationText, bioText, followersText, followingText, separatorView,
          worldMapView,
          tvChat, llEmpty);
    }
    // Resolves the integer ID to its package:id/entry name for the message; this runs only after a
    // break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
