/*
 * Binds a text-based region choice item, which is a RelativeLayout root with an ImageView and a
 * name TextView. bind looks up the image first and then the name, and returns a binding only when
 * both are present; otherwise it throws with the resource name of the missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ItemChooseTextRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView regionFlagImage;

  @NonNull
  public final TextView regionNameText;

  private ItemChooseTextRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView regionFlagImage, @NonNull TextView regionNameText) {
    this.rootView = rootView;
    this.regionFlagImage = regionFlagImage;
    this.regionNameText = regionNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTextRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when requested, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_text_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTextRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is assigned to ImageView, so the view declared at region_check_box must be an
      // ImageView or a subclass of it, or the assignment throws ClassCastException.
      id = R.id.region_check_box;
      ImageView regionFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (regionFlagImage == null) {
        break missingId;
      }

      id = R.id.region_name_text;
      TextView regionNameText = ViewBindings.findChildViewById(rootView, id);
      if (regionNameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemChooseTextRegionBinding((RelativeLayout) rootView, regionFlagImage,
          regionNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
