/*
 * Binds the delete-account layout to final typed fields: a RelativeLayout root holding a text
 * input, its count label, a submit view, a tip and a custom title bar. inflate creates the tree
 * and calls bind, which checks the five child ids in order and either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public final class FragDeleteAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTip;

  /**
   * Typed as TextView, so the view under btn_submit is used as a plain TextView; a view of an
   * unrelated class under that id fails the assignment in bind.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final CustomTitleView titleBar;

  private FragDeleteAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTip,
      @NonNull TextView btnSubmit, @NonNull EditText etInput, @NonNull TextView tvInputCount,
      @NonNull CustomTitleView titleBar) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.tvInputCount = tvInputCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; an attachToParent of true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // The title bar field is filled from title_bar_2, an id this class shares with the other
      // delete-account bindings.
      id = R.id.title_bar_2;
      CustomTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragDeleteAccountBinding((RelativeLayout) rootView, bottomTip, btnSubmit, etInput,
          tvInputCount, titleBar);
    }
    // Resolves the last assigned id to its resource name, for example
    // com.renmeto.videochat:id/et_input if the input field was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
