/*
 * Binds the dialog_region_option layout: inflate builds the tree and bind finds four required
 * children under a RelativeLayout root. The holder is created only when all four are present, and
 * the first missing id is otherwise reported in an exception.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class DialogRegionOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view_pager id, so a LinearLayout at that id is required for bind to succeed.
   */
  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView checkText;

  private DialogRegionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout optionLayout, @NonNull TextView labelText, @NonNull TextView subText,
      @NonNull TextView checkText) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.labelText = labelText;
    this.subText = subText;
    this.checkText = checkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params but not attached during inflation; addView runs only for
   * attachToParent true, which needs a non-null parent.
   */
  @NonNull
  public static DialogRegionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_region_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order, so a layout missing both label_text_2 and check_text reports
    // only label_text_2.
    missingId: {
      id = R.id.view_pager;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.label_text_2;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      // A root element other than RelativeLayout fails this cast with ClassCastException after all
      // children were found.
      return new DialogRegionOptionBinding((RelativeLayout) rootView, optionLayout, labelText,
          subText, checkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
