package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout layout_ads_entrance_notice. bind fails on the first view
 * it cannot find.
 */
public final class LayoutAdsEntranceNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView noticeIcon;

  private LayoutAdsEntranceNoticeBinding(@NonNull View rootView, @NonNull TextView noticeText,
      @NonNull ImageView noticeIcon) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.noticeIcon = noticeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsEntranceNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsEntranceNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ads_entrance_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsEntranceNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      return new LayoutAdsEntranceNoticeBinding((View) rootView, noticeText, noticeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
