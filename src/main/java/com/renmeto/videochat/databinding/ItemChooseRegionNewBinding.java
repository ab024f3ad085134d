/*
 * Binds the newer region choice item, which is a ConstraintLayout root containing a flag image, a
 * nested RelativeLayout, name and code texts and a divider View. Unlike ItemChooseRegionBinding,
 * regionLayout here is a child found by ID, not the root. bind checks the five children in
 * declared order and throws on the first one that is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ItemChooseRegionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView regionFlagImage;

  @NonNull
  public final RelativeLayout regionLayout;

  @NonNull
  public final TextView regionNameText;

  @NonNull
  public final TextView regionCodeText;

  /**
   * Typed as plain View, so any view class declared at divider_view_2 satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View dividerView;

  private ItemChooseRegionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView regionFlagImage, @NonNull RelativeLayout regionLayout,
      @NonNull TextView regionNameText, @NonNull TextView regionCodeText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.regionFlagImage = regionFlagImage;
    this.regionLayout = regionLayout;
    this.regionNameText = regionNameText;
    this.regionCodeText = regionCodeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRegionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_region_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRegionNewBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, the flag, layout and name are found but region_code_text_2 is not, id holds
    // that ID when the block is left, and the divider is never looked up.
    missingId: {
      id = R.id.region_flag_image;
      ImageView regionFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (regionFlagImage == null) {
        break missingId;
      }

      id = R.id.region_layout;
      RelativeLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.region_name_text;
      TextView regionNameText = ViewBindings.findChildViewById(rootView, id);
      if (regionNameText == null) {
        break missingId;
      }

      id = R.id.region_code_text_2;
      TextView regionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (regionCodeText == null) {
        break missingId;
      }

      id = R.id.divider_view_2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemChooseRegionNewBinding((ConstraintLayout) rootView, regionFlagImage,
          regionLayout, regionNameText, regionCodeText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
