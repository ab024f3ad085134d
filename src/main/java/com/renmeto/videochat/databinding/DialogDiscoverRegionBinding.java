package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_discover_region. bind fails on the first view
 * it cannot find.
 */
public final class DialogDiscoverRegionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutDialogToolbarBinding toolbar;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final View confirmButton;

  private DialogDiscoverRegionBinding(@NonNull View rootView,
      @NonNull LayoutDialogToolbarBinding toolbar, @NonNull RecyclerView regionList,
      @NonNull View confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.regionList = regionList;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_discover_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutDialogToolbarBinding binding_toolbar = LayoutDialogToolbarBinding.bind(toolbar);

      id = R.id.region_list;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogDiscoverRegionBinding((View) rootView, binding_toolbar, regionList,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
