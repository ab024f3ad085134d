/*
 * Binds the delete-account reason layout to final typed fields: a LinearLayout root with six radio
 * options in a group, an explanation and tip, a free-text field with its counter, and a title bar.
 * bind checks the twelve child ids in the order written and stops at the first absent one,
 * throwing a NullPointerException with its resource name. inflate runs the same check on a freshly
 * inflated tree.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public final class FragDeleteAccountReasonBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this layout's root must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTip;

  /**
   * The six RadioButton fields are bound one by one under ids item1 to item6, each checked
   * separately before the group that holds them.
   */
  @NonNull
  public final RadioButton item1;

  @NonNull
  public final RadioButton item2;

  @NonNull
  public final RadioButton item3;

  @NonNull
  public final RadioButton item4;

  @NonNull
  public final RadioButton item5;

  @NonNull
  public final RadioButton item6;

  /**
   * The RadioGroup holding the options; the binding stores no selection state, so the checked
   * option is read from the views themselves.
   */
  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final EditText tvOther;

  @NonNull
  public final CustomTitleView titleBar;

  private FragDeleteAccountReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTip, @NonNull RadioButton item1, @NonNull RadioButton item2,
      @NonNull RadioButton item3, @NonNull RadioButton item4, @NonNull RadioButton item5,
      @NonNull RadioButton item6, @NonNull RadioGroup rgReason, @NonNull TextView tvExplain,
      @NonNull TextView tvInputCount, @NonNull EditText tvOther, @NonNull CustomTitleView titleBar) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.rgReason = rgReason;
    this.tvExplain = tvExplain;
    this.tvInputCount = tvInputCount;
    this.tvOther = tvOther;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, adding
    // it to parent only on request.
    View root = inflater.inflate(R.layout.frag_delete_account_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeleteAccountReasonBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.item1;
      RadioButton item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RadioButton item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RadioButton item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RadioButton item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      RadioButton item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      RadioButton item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // tvInputCount is filled from the view with id btn_submit and must be a TextView; the field
      // name does not follow the id, so the id decides which view it holds.
      id = R.id.btn_submit;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // tvOther is the EditText found under et_input, the same id the delete-account input binding
      // uses.
      id = R.id.et_input;
      EditText tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.title_bar_2;
      CustomTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view.
      return new FragDeleteAccountReasonBinding((LinearLayout) rootView, bottomTip, item1, item2,
          item3, item4, item5, item6, rgReason, tvExplain, tvInputCount, tvOther, titleBar);
    }
    // The name comes from the last id assigned before the break, for example
    // com.renmeto.videochat:id/rg_reason if the group was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
