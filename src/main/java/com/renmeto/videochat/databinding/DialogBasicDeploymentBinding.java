package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_basic_deployment. bind fails on the first view
 * it cannot find.
 */
public final class DialogBasicDeploymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ViewStub bannerStub;

  @NonNull
  public final ViewStub iconStub;

  @NonNull
  public final ViewStub webStub;

  private DialogBasicDeploymentBinding(@NonNull View rootView, @NonNull FrameLayout contentLayout,
      @NonNull ViewStub bannerStub, @NonNull ViewStub iconStub, @NonNull ViewStub webStub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bannerStub = bannerStub;
    this.iconStub = iconStub;
    this.webStub = webStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicDeploymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicDeploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_basic_deployment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicDeploymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.banner_stub;
      ViewStub bannerStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerStub == null) {
        break missingId;
      }

      id = R.id.icon_stub;
      ViewStub iconStub = ViewBindings.findChildViewById(rootView, id);
      if (iconStub == null) {
        break missingId;
      }

      id = R.id.web_stub;
      ViewStub webStub = ViewBindings.findChildViewById(rootView, id);
      if (webStub == null) {
        break missingId;
      }

      return new DialogBasicDeploymentBinding((View) rootView, contentLayout, bannerStub, iconStub,
          webStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
