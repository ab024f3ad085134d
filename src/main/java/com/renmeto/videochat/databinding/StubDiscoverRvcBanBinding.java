package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout stub_discover_rvc_ban. bind fails on the first view
 * it cannot find.
 */
public final class StubDiscoverRvcBanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View banButton;

  private StubDiscoverRvcBanBinding(@NonNull View rootView, @NonNull View banButton) {
    this.rootView = rootView;
    this.banButton = banButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDiscoverRvcBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubDiscoverRvcBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_discover_rvc_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubDiscoverRvcBanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ban_button;
      View banButton = ViewBindings.findChildViewById(rootView, id);
      if (banButton == null) {
        break missingId;
      }

      return new StubDiscoverRvcBanBinding((View) rootView, banButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
