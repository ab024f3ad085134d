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
 * Holds typed references to the views of layout layout_discover_match_stage_one_bottom. bind fails on the first view
 * it cannot find.
 */
public final class LayoutDiscoverMatchStageOneBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lotteryEntrance;

  @NonNull
  public final ImageView regionIcon;

  @NonNull
  public final View regionButton;

  @NonNull
  public final View topGirlButton;

  @NonNull
  public final View infoBadge;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView timesText;

  @NonNull
  public final View startButton;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView bottomIcon;

  private LayoutDiscoverMatchStageOneBottomBinding(@NonNull View rootView,
      @NonNull TextView lotteryEntrance, @NonNull ImageView regionIcon, @NonNull View regionButton,
      @NonNull View topGirlButton, @NonNull View infoBadge, @NonNull ImageView lotteryIcon,
      @NonNull ImageView filterIcon, @NonNull TextView filterText, @NonNull TextView timesText,
      @NonNull View startButton, @NonNull TextView bottomText, @NonNull ImageView bottomIcon) {
    this.rootView = rootView;
    this.lotteryEntrance = lotteryEntrance;
    this.regionIcon = regionIcon;
    this.regionButton = regionButton;
    this.topGirlButton = topGirlButton;
    this.infoBadge = infoBadge;
    this.lotteryIcon = lotteryIcon;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.timesText = timesText;
    this.startButton = startButton;
    this.bottomText = bottomText;
    this.bottomIcon = bottomIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverMatchStageOneBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverMatchStageOneBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_match_stage_one_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverMatchStageOneBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottery_entrance;
      TextView lotteryEntrance = ViewBindings.findChildViewById(rootView, id);
      if (lotteryEntrance == null) {
        break missingId;
      }

      id = R.id.region_icon;
      ImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = R.id.region_button;
      View regionButton = ViewBindings.findChildViewById(rootView, id);
      if (regionButton == null) {
        break missingId;
      }

      id = R.id.top_girl_button;
      View topGirlButton = ViewBindings.findChildViewById(rootView, id);
      if (topGirlButton == null) {
        break missingId;
      }

      id = R.id.info_badge;
      View infoBadge = ViewBindings.findChildViewById(rootView, id);
      if (infoBadge == null) {
        break missingId;
      }

      id = R.id.lottery_icon;
      ImageView lotteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (lotteryIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.times_text;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      id = R.id.start_button;
      View startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottom_icon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      return new LayoutDiscoverMatchStageOneBottomBinding((View) rootView, lotteryEntrance,
          regionIcon, regionButton, topGirlButton, infoBadge, lotteryIcon, filterIcon, filterText,
          timesText, startButton, bottomText, bottomIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
