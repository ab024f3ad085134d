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
 * Holds typed references to the views of layout item_prime_equity_adapter. bind fails on the first view
 * it cannot find.
 */
public final class ItemPrimeEquityAdapterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View defaultIndicator;

  @NonNull
  public final View rewardLabel;

  @NonNull
  public final View claimButton;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final View loginCoinLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private ItemPrimeEquityAdapterBinding(@NonNull View rootView, @NonNull View defaultIndicator,
      @NonNull View rewardLabel, @NonNull View claimButton, @NonNull TextView rewardText,
      @NonNull View loginCoinLabel, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.defaultIndicator = defaultIndicator;
    this.rewardLabel = rewardLabel;
    this.claimButton = claimButton;
    this.rewardText = rewardText;
    this.loginCoinLabel = loginCoinLabel;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrimeEquityAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrimeEquityAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prime_equity_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrimeEquityAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_indicator;
      View defaultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (defaultIndicator == null) {
        break missingId;
      }

      id = R.id.reward_label;
      View rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.claim_button;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.login_coin_label;
      View loginCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginCoinLabel == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ItemPrimeEquityAdapterBinding((View) rootView, defaultIndicator, rewardLabel,
          claimButton, rewardText, loginCoinLabel, iconImage, titleText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
