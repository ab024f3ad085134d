/*
 * Binds a region choice item, which is a RelativeLayout root with a check box, a flag image and
 * two text views for the name and the code. bind looks up four children by ID and uses the root
 * itself as regionLayout, so that field and getRoot return the same object. The first null lookup
 * leaves the block, and the exception names the ID that failed.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ItemChooseRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox regionCheckBox;

  @NonNull
  public final ImageView regionFlagImage;

  @NonNull
  public final RelativeLayout regionLayout;

  @NonNull
  public final TextView regionNameText;

  @NonNull
  public final TextView regionCodeText;

  private ItemChooseRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox regionCheckBox, @NonNull ImageView regionFlagImage,
      @NonNull RelativeLayout regionLayout, @NonNull TextView regionNameText,
      @NonNull TextView regionCodeText) {
    this.rootView = rootView;
    this.regionCheckBox = regionCheckBox;
    this.regionFlagImage = regionFlagImage;
    this.regionLayout = regionLayout;
    this.regionNameText = regionNameText;
    this.regionCodeText = regionCodeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_region, parent, false);
    // The view is inflated unattached and added by hand only when attachToParent is true, and that
    // case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRegionBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the message: if region_check_box is found but region_flag_image_2 is not, id
    // still holds R.id.region_flag_image_2 when the block is left, and the name and code views are
    // never looked up.
    missingId: {
      id = R.id.region_check_box;
      CheckBox regionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionCheckBox == null) {
        break missingId;
      }

      id = R.id.region_flag_image_2;
      ImageView regionFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (regionFlagImage == null) {
        break missingId;
      }

      // The root view itself serves as the region layout.
      RelativeLayout regionLayout = (RelativeLayout) rootView;

      id = R.id.region_name_text;
      TextView regionNameText = ViewBindings.findChildViewById(rootView, id);
      if (regionNameText == null) {
        break missingId;
      }

      id = R.id.region_code_text;
      TextView regionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (regionCodeText == null) {
        break missingId;
      }

      // rootView is cast twice, once for regionLayout and once here, and both casts give the same
      // RelativeLayout, so a root of any other type throws ClassCastException before this point.
      return new ItemChooseRegionBinding((RelativeLayout) rootView, regionCheckBox, regionFlagImage,
          regionLayout, regionNameText, regionCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
