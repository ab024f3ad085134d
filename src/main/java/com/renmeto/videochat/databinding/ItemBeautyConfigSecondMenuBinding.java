/*
 * Binds a beauty configuration second menu item: a LinearLayout root with one ImageFilterView
 * child, which bind finds by ID and stores in a final field, throwing if it is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ItemBeautyConfigSecondMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView filterImage;

  private ItemBeautyConfigSecondMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView filterImage) {
    this.rootView = rootView;
    this.filterImage = filterImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyConfigSecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so the parent still shapes the layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_beauty_config_second_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyConfigSecondMenuBinding bind(@NonNull View rootView) {
    int id;
    // A missing filter_image is the only way to reach the throw below, so the error message always
    // names that ID.
    missingId: {
      id = R.id.filter_image;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      return new ItemBeautyConfigSecondMenuBinding((LinearLayout) rootView, filterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
