package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

/**
 * Holds typed references to the views of layout act_renmeto_dialog_vip_store_layout. bind fails on the first view
 * it cannot find.
 */
public final class ActRenmetoDialogVipStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View purchaseButton;

  @NonNull
  public final ImageView purchaseIcon;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View closeButton;

  private ActRenmetoDialogVipStoreLayoutBinding(@NonNull View rootView,
      @NonNull View purchaseButton, @NonNull ImageView purchaseIcon,
      @NonNull CustomTitleView titleView, @NonNull View contentLayout, @NonNull View closeButton) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.purchaseIcon = purchaseIcon;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenmetoDialogVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenmetoDialogVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_renmeto_dialog_vip_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenmetoDialogVipStoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchase_button;
      View purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_icon;
      ImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActRenmetoDialogVipStoreLayoutBinding((View) rootView, purchaseButton,
          purchaseIcon, titleView, contentLayout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
