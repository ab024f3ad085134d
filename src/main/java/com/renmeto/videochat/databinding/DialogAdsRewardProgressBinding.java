/*
 * Gives typed access to the views of the dialog_ads_reward_progress layout, the largest binding in
 * this set. The inflate overloads build the tree from that layout and pass its root to bind. bind
 * resolves twenty-two child views by resource ID, including an AdsProgressView and a
 * CircleImageView, and returns a binding holding them and the root. Some views are held as plain
 * View, so callers see only View methods on them. If any of the twenty-two lookups returns null,
 * bind throws and no binding is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and assigned once in the private constructor, which only bind calls.
 */
public final class DialogAdsRewardProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.frame_first.
   */
  @NonNull
  public final FrameLayout frameFirst;

  /**
   * Resolved from R.id.frame_second_2.
   */
  @NonNull
  public final FrameLayout frameSecond;

  /**
   * Typed as plain View from R.id.divider_view, so any view class at that ID is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * A CircleImageView from the hdodenhof library, found under R.id.avatar_image_6; a view of
   * another class there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Resolved from R.id.icon_second_2.
   */
  @NonNull
  public final ImageView iconSecond;

  /**
   * Resolved from R.id.view_pager.
   */
  @NonNull
  public final LinearLayout firstContainer;

  /**
   * Found under R.id.progress_view and cast to AdsProgressView when bind assigns it.
   */
  @NonNull
  public final AdsProgressView progressView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView hintView;

  /**
   * Resolved from R.id.balance_text.
   */
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Resolved from R.id.empty_text.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rewardCountView;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView valueView;

  /**
   * Held as plain View, unlike iconSecond, which is an ImageView.
   */
  @NonNull
  public final View iconFirst;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView tvAdTag;

  @NonNull
  public final TextView tvAnimView;

  /**
   * Twenty-two view parameters follow the root, in the same order bind finds them; swapping two of
   * the same type would still compile but bind the wrong view to a field.
   */
  private DialogAdsRewardProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
      @NonNull View dividerView, @NonNull CircleImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull ImageView iconSecond,
      @NonNull LinearLayout firstContainer, @NonNull AdsProgressView progressView,
      @NonNull TextView countView, @NonNull TextView buttonView, @NonNull TextView hintView,
      @NonNull TextView bodyView, @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull TextView rewardCountView,
      @NonNull TextView tvTitle2,
      @NonNull TextView actionView,
      @NonNull TextView valueView,
      @NonNull View iconFirst,
      @NonNull TextView timerView,
      @NonNull TextView tvAdTag,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.iconSecond = iconSecond;
    this.firstContainer = firstContainer;
    this.progressView = progressView;
    this.countView = countView;
    this.buttonView = buttonView;
    this.hintView = hintView;
    this.bodyView = bodyView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.rewardCountView = rewardCountView;
      this.tvTitle2 = tvTitle2;
      this.actionView = actionView;
      this.valueView = valueView;
      this.iconFirst = iconFirst;
      this.timerView = timerView;
      this.tvAdTag = tvAdTag;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsRewardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsRewardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout's own root, which bind requires; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ads_reward_progress, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogAdsRewardProgressBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // The block is left at the first null result, so the reported view is the earliest missing one
    // in this lookup order, even if later ones are missing too.
    missingId: {
      // id is reassigned before every search so the exception code sees the ID that failed.
      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second_2;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.avatar_image_6;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.icon_second_2;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.view_pager;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // findChildViewById is generic; the result is cast to AdsProgressView on assignment, so a
      // different view class at this ID throws ClassCastException.
      AdsProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.button_view;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.reward_count_view;
      TextView rewardCountView = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountView == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.icon_first;
      View iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAdsRewardProgressBinding((ConstraintLayout) rootView, frameFirst,
          frameSecond, dividerView, avatarImage, badgeImage, iconSecond, firstContainer,
          progressView, countView, buttonView, hintView, bodyView, subtitleView, titleView,
          rewardCountView, tvTitle2, actionView, valueView, iconFirst, timerView, tvAdTag, tvAnimView);
    }
    // getResourceName gives the package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
