/*
 * Gives typed access to the views of the dialog_ads_reward_notice_no_finish layout. The inflate
 * overloads build the tree from that layout and hand its root to bind. bind resolves eleven child
 * views by resource ID and returns a binding that holds them and the root in final fields. Its set
 * matches DialogAdsRewardDoubleNoFinishBinding, except that tvRewatch and the ImageView ivClose
 * take the place of tvGoAds. Any missing view makes bind throw, so no binding exists with an unset
 * field.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import android.widget.ImageView;

/**
 * Every field is set once by the private constructor, which bind calls only after each lookup has
 * returned a view.
 */
public final class DialogAdsRewardNoticeNoFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.view_pager.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView buttonView;

  /**
   * Resolved from R.id.balance_text.
   */
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView cancelView;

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
  public final TextView tvRewatch;

  /**
   * The only ImageView field here; R.id.iv_close must name an ImageView in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnimView;

  /**
   * ivClose sits between tvRewatch and tvAnimView in the parameter list, matching the order in
   * which bind finds them.
   */
  private DialogAdsRewardNoticeNoFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull TextView buttonView, @NonNull TextView bodyView, @NonNull TextView cancelView,
      @NonNull TextView titleView, @NonNull TextView rewardCountView,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvRewatch,
      @NonNull ImageView ivClose,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.buttonView = buttonView;
    this.bodyView = bodyView;
    this.cancelView = cancelView;
    this.titleView = titleView;
    this.rewardCountView = rewardCountView;
      this.tvTitle2 = tvTitle2;
      this.tvRewatch = tvRewatch;
      this.ivClose = ivClose;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsRewardNoticeNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsRewardNoticeNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of parent, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ads_reward_notice_no_finish, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsRewardNoticeNoFinishBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // Views are searched in declaration order; the first null skips straight to the exception
    // code, so only that view is reported.
    missingId: {
      id = R.id.view_pager;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.button_view;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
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

      id = R.id.tv_rewatch;
      TextView tvRewatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRewatch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findChildViewById is generic, so the result is cast to ImageView on assignment.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogAdsRewardNoticeNoFinishBinding((ConstraintLayout) rootView, firstContainer,
          secondContainer, buttonView, bodyView, cancelView, titleView, rewardCountView, tvTitle2, tvRewatch, ivClose, tvAnimView);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
