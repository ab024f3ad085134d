package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverPointLoadingView;
import com.renmeto.videochat.app.mvp.rvc.view.AvatarPairView;

/**
 * Holds typed references to the views of layout layout_discover_match_process_result2. bind fails on the first view
 * it cannot find.
 */
public final class LayoutDiscoverMatchProcessResult2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscoverPointLoadingView samePointView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView payTipText;

  @NonNull
  public final View matchTagView;

  @NonNull
  public final View matchAgainButton;

  @NonNull
  public final View acceptButton;

  @NonNull
  public final AvatarPairView avatarPairView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final View llMatchInfo;

  @NonNull
  public final LottieAnimationView lottieMatch;

  @NonNull
  public final LottieAnimationView lottieHeart;

  private LayoutDiscoverMatchProcessResult2Binding(@NonNull View rootView,
      @NonNull DiscoverPointLoadingView samePointView, @NonNull ProgressBar progressBar,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull ImageView countryFlag,
      @NonNull TextView locationText, @NonNull TextView payTipText, @NonNull View matchTagView,
      @NonNull View matchAgainButton, @NonNull View acceptButton,
      @NonNull AvatarPairView avatarPairView, @NonNull TextView tvName, @NonNull TextView tvAge,
      @NonNull TextView tvCountry, @NonNull View llMatchInfo,
      @NonNull LottieAnimationView lottieMatch, @NonNull LottieAnimationView lottieHeart) {
    this.rootView = rootView;
    this.samePointView = samePointView;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.countryFlag = countryFlag;
    this.locationText = locationText;
    this.payTipText = payTipText;
    this.matchTagView = matchTagView;
    this.matchAgainButton = matchAgainButton;
    this.acceptButton = acceptButton;
    this.avatarPairView = avatarPairView;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.llMatchInfo = llMatchInfo;
    this.lottieMatch = lottieMatch;
    this.lottieHeart = lottieHeart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverMatchProcessResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverMatchProcessResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_match_process_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverMatchProcessResult2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.same_point_view;
      DiscoverPointLoadingView samePointView = ViewBindings.findChildViewById(rootView, id);
      if (samePointView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.pay_tip_text;
      TextView payTipText = ViewBindings.findChildViewById(rootView, id);
      if (payTipText == null) {
        break missingId;
      }

      id = R.id.match_tag_view;
      View matchTagView = ViewBindings.findChildViewById(rootView, id);
      if (matchTagView == null) {
        break missingId;
      }

      id = R.id.match_again_button;
      View matchAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (matchAgainButton == null) {
        break missingId;
      }

      id = R.id.accept_button;
      View acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.avatar_pair_view;
      AvatarPairView avatarPairView = ViewBindings.findChildViewById(rootView, id);
      if (avatarPairView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.ll_match_info;
      View llMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMatchInfo == null) {
        break missingId;
      }

      id = R.id.lottie_match;
      LottieAnimationView lottieMatch = ViewBindings.findChildViewById(rootView, id);
      if (lottieMatch == null) {
        break missingId;
      }

      id = R.id.lottie_heart;
      LottieAnimationView lottieHeart = ViewBindings.findChildViewById(rootView, id);
      if (lottieHeart == null) {
        break missingId;
      }

      return new LayoutDiscoverMatchProcessResult2Binding((View) rootView, samePointView,
          progressBar, avatarImage, nameText, countryFlag, locationText, payTipText, matchTagView,
          matchAgainButton, acceptButton, avatarPairView, tvName, tvAge, tvCountry, llMatchInfo,
          lottieMatch, lottieHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
