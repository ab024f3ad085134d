package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout stub_discover_match_process. bind fails on the first view
 * it cannot find.
 */
public final class StubDiscoverMatchProcessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View topPanel;

  @NonNull
  public final TextView freeMatchTip;

  @NonNull
  public final View matchingLayout;

  @NonNull
  public final View cancelButton;

  private StubDiscoverMatchProcessBinding(@NonNull View rootView, @NonNull View topPanel,
      @NonNull TextView freeMatchTip, @NonNull View matchingLayout, @NonNull View cancelButton) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.freeMatchTip = freeMatchTip;
    this.matchingLayout = matchingLayout;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDiscoverMatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubDiscoverMatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_discover_match_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubDiscoverMatchProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_panel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.free_match_tip;
      TextView freeMatchTip = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchTip == null) {
        break missingId;
      }

      id = R.id.matching_layout;
      View matchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchingLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new StubDiscoverMatchProcessBinding((View) rootView, topPanel, freeMatchTip,
          matchingLayout, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
