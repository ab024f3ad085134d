package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout tab_view_layout. bind fails on the first view
 * it cannot find.
 */
public final class TabViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rightTab;

  @NonNull
  public final View leftTab;

  @NonNull
  public final View tabContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final View leftExtraView;

  @NonNull
  public final View rightExtraView;

  private TabViewLayoutBinding(@NonNull View rootView, @NonNull View rightTab,
      @NonNull View leftTab, @NonNull View tabContainer, @NonNull TextView leftLabel,
      @NonNull TextView rightLabel, @NonNull View leftExtraView, @NonNull View rightExtraView) {
    this.rootView = rootView;
    this.rightTab = rightTab;
    this.leftTab = leftTab;
    this.tabContainer = tabContainer;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.leftExtraView = leftExtraView;
    this.rightExtraView = rightExtraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.right_tab;
      View rightTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTab == null) {
        break missingId;
      }

      id = R.id.left_tab;
      View leftTab = ViewBindings.findChildViewById(rootView, id);
      if (leftTab == null) {
        break missingId;
      }

      id = R.id.tab_container;
      View tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.left_extra_view;
      View leftExtraView = ViewBindings.findChildViewById(rootView, id);
      if (leftExtraView == null) {
        break missingId;
      }

      id = R.id.right_extra_view;
      View rightExtraView = ViewBindings.findChildViewById(rootView, id);
      if (rightExtraView == null) {
        break missingId;
      }

      return new TabViewLayoutBinding((View) rootView, rightTab, leftTab, tabContainer, leftLabel,
          rightLabel, leftExtraView, rightExtraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
