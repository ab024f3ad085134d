package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout layout_act_store_head1. bind fails on the first view
 * it cannot find.
 */
public final class LayoutActStoreHead1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView lotteryEntry;

  @NonNull
  public final LinearLayout topGirlsLayout;

  @NonNull
  public final ImageView girlAvatar1;

  @NonNull
  public final ImageView girlAvatar2;

  @NonNull
  public final ImageView girlAvatar3;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView pcAvatar;

  private LayoutActStoreHead1Binding(@NonNull View rootView, @NonNull ImageView lotteryEntry,
      @NonNull LinearLayout topGirlsLayout, @NonNull ImageView girlAvatar1, @NonNull ImageView
      girlAvatar2, @NonNull ImageView girlAvatar3, @NonNull LinearLayout descLayout, @NonNull
      TextView descText, @NonNull ImageView pcAvatar) {
    this.rootView = rootView;
    this.lotteryEntry = lotteryEntry;
    this.topGirlsLayout = topGirlsLayout;
    this.girlAvatar1 = girlAvatar1;
    this.girlAvatar2 = girlAvatar2;
    this.girlAvatar3 = girlAvatar3;
    this.descLayout = descLayout;
    this.descText = descText;
    this.pcAvatar = pcAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActStoreHead1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActStoreHead1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_act_store_head1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActStoreHead1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottery_entry;
      ImageView lotteryEntry = ViewBindings.findChildViewById(rootView, id);
      if (lotteryEntry == null) {
        break missingId;
      }

      id = R.id.top_girls_layout;
      LinearLayout topGirlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topGirlsLayout == null) {
        break missingId;
      }

      id = R.id.girl_avatar1;
      ImageView girlAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (girlAvatar1 == null) {
        break missingId;
      }

      id = R.id.girl_avatar2;
      ImageView girlAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (girlAvatar2 == null) {
        break missingId;
      }

      id = R.id.girl_avatar3;
      ImageView girlAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (girlAvatar3 == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.pc_avatar;
      ImageView pcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pcAvatar == null) {
        break missingId;
      }

      return new LayoutActStoreHead1Binding((View) rootView, lotteryEntry, topGirlsLayout,
          girlAvatar1, girlAvatar2, girlAvatar3, descLayout, descText, pcAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
