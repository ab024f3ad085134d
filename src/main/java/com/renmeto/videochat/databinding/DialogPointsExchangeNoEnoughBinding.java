/*
 * Binds the dialog_points_exchange_no_enough layout: inflate creates the tree from that layout,
 * and bind looks up eleven required children beneath a ConstraintLayout root. Several fields take
 * their view from an id whose name differs from the field, so the layout ids, not the field names,
 * decide what each field refers to. Construction succeeds only when every lookup returns a view;
 * otherwise the first missing id is reported in an exception.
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

public final class DialogPointsExchangeNoEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view_pager id, which must belong to a LinearLayout in this layout for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView hintText;

  /**
   * Comes from reward_count_view and is typed as TextView, so that id must sit on a TextView or
   * one of its subclasses.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Held as plain View, so any widget with ll_title2 satisfies it; container-specific calls need a
   * cast by the caller.
   */
  @NonNull
  public final View llTitle2;

  @NonNull
  public final TextView tvAnimView;

  private DialogPointsExchangeNoEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull TextView titleText, @NonNull TextView balanceText,
      @NonNull TextView priceText, @NonNull TextView hintText, @NonNull TextView confirmButton,
      @NonNull TextView tvTitle2,
      @NonNull View llTitle2,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
    this.balanceText = balanceText;
    this.priceText = priceText;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
      this.tvTitle2 = tvTitle2;
      this.llTitle2 = llTitle2;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointsExchangeNoEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while attaching later lets the root receive that parent's layout params;
   * asking to attach with a null parent throws at addView.
   */
  @NonNull
  public static DialogPointsExchangeNoEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_points_exchange_no_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointsExchangeNoEnoughBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break jumps past the remaining lookups and the return to the code after the block,
    // where id names the view that was not found.
    missingId: {
      id = R.id.view_pager;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // titleText is read from button_view, and in the next lookups priceText comes from
      // cancel_view and hintText from empty_text, so renaming those ids in the layout breaks these
      // fields.
      id = R.id.button_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.reward_count_view;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.ll_title2;
      View llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven children were found; a
      // different root element type throws ClassCastException here.
      return new DialogPointsExchangeNoEnoughBinding((ConstraintLayout) rootView, firstRow,
          secondRow, thirdRow, titleText, balanceText, priceText, hintText, confirmButton, tvTitle2, llTitle2, tvAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
