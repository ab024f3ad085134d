/*
 * Binds the new-user match screen, whose root is a SlideWrapperView, to typed references for every
 * required child. bind walks the children in a fixed order, stopping at the first missing id and
 * throwing a NullPointerException with its resource name. Children that are included layouts are
 * found by their include id and wrapped in their own binding classes, so callers reach their
 * insides through nested bindings. The holder is built in one positional constructor call, and all
 * fields are final. There is no inflate method here, so callers pass an already inflated root.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.widget.roomchat.SlideWrapperView;
import com.renmeto.videochat.R;

/**
 * Instances come only from bind, since the constructor is private. bind returns a holder only when
 * every lookup, including the included-layout roots, has succeeded, so a partial binding is never
 * produced.
 */
public final class ViewDiscoverMatchNewUserBinding implements ViewBinding {
  @NonNull
  private final SlideWrapperView rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so this just exposes the root
   * under its own typed name.
   */
  @NonNull
  public final SlideWrapperView slideWrapper;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This field and the other four binding-typed fields hold nested bindings for included layouts,
   * not raw views. Each is built by its class's bind from the include root.
   */
  @NonNull
  public final LayoutCommonInputBinding commonInput;

  @NonNull
  public final FragDiscoverMatchEnterBackgroundBinding enterBackgroundBinding;

  @NonNull
  public final GiftDisplayView giftDisplay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ChatRoomMessageInputLayoutBinding messageInput;

  @NonNull
  public final MatchSuccessDetailView matchSuccessDetail;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three ViewStub fields keep the stub objects found at bind time. Inflating a stub replaces
   * it in the hierarchy, so these references do not point to the inflated content.
   */
  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LayoutMatchBottomBarBinding bottomBar;

  @NonNull
  public final View bottomHideView;

  /**
   * giftView, matchDetailView and rvMessages share types with giftDisplay, matchSuccessDetail and
   * recyclerView, but they are found under different ids (gift_view versus gift_display_2, and so
   * on). Each pair therefore holds two separate views.
   */
  @NonNull
  public final GiftDisplayView giftView;

  @NonNull
  public final ViewStub guideStub;

  @NonNull
  public final View inputMask;

  @NonNull
  public final MatchSuccessDetailView matchDetailView;

  @NonNull
  public final LayoutMatchNotificationBinding matchNotification;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final View slideGuide;

  @NonNull
  public final View timeLimitBar;

  @NonNull
  public final View timeLimitCharge;

  @NonNull
  public final TextView tvPcTip;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeLimitMarquee;

  /**
   * Parameters follow neither field order nor lookup order, and the call in bind is purely
   * positional. Many neighbours share a type (TextView, View, ViewStub, FrameLayout), so swapping
   * two of them would still compile and silently bind the wrong views.
   */
  private ViewDiscoverMatchNewUserBinding(@NonNull SlideWrapperView rootView,
      @NonNull FrameLayout frameLayout, @NonNull SlideWrapperView slideWrapper,
      @NonNull LayoutCommonInputBinding commonInput,
      @NonNull ChatRoomMessageInputLayoutBinding messageInput, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout secondLayout, @NonNull MatchSuccessDetailView matchSuccessDetail,
      @NonNull RecyclerView recyclerView, @NonNull ViewStub stub, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull GiftDisplayView giftDisplay, @NonNull View dividerView,
      @NonNull FragDiscoverMatchEnterBackgroundBinding enterBackgroundBinding,
      @NonNull ViewStub secondStub,
      @NonNull FrameLayout bannerContainer,
      @NonNull LayoutMatchBottomBarBinding bottomBar,
      @NonNull View bottomHideView,
      @NonNull GiftDisplayView giftView,
      @NonNull ViewStub guideStub,
      @NonNull View inputMask,
      @NonNull MatchSuccessDetailView matchDetailView,
      @NonNull LayoutMatchNotificationBinding matchNotification,
      @NonNull RecyclerView rvMessages,
      @NonNull View slideGuide,
      @NonNull View timeLimitBar,
      @NonNull View timeLimitCharge,
      @NonNull TextView tvPcTip,
      @NonNull TextView tvTimeLimit,
      @NonNull TextView tvTimeLimitMarquee) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.slideWrapper = slideWrapper;
    this.commonInput = commonInput;
    this.messageInput = messageInput;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.relativeLayout = relativeLayout;
    this.secondLayout = secondLayout;
    this.matchSuccessDetail = matchSuccessDetail;
    this.recyclerView = recyclerView;
    this.stub = stub;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.giftDisplay = giftDisplay;
    this.dividerView = dividerView;
    this.enterBackgroundBinding = enterBackgroundBinding;
    this.secondStub = secondStub;
      this.bannerContainer = bannerContainer;
      this.bottomBar = bottomBar;
      this.bottomHideView = bottomHideView;
      this.giftView = giftView;
      this.guideStub = guideStub;
      this.inputMask = inputMask;
      this.matchDetailView = matchDetailView;
      this.matchNotification = matchNotification;
      this.rvMessages = rvMessages;
      this.slideGuide = slideGuide;
      this.timeLimitBar = timeLimitBar;
      this.timeLimitCharge = timeLimitCharge;
      this.tvPcTip = tvPcTip;
      this.tvTimeLimit = tvTimeLimit;
      this.tvTimeLimitMarquee = tvTimeLimitMarquee;
  }

  @Override
  @NonNull
  public SlideWrapperView getRoot() {
    // Returns the root typed as SlideWrapperView, so callers can use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static ViewDiscoverMatchNewUserBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it holding the id of
    // the view that was not found. Only the first missing view in this sequence is reported.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      // The root cast happens only after frame_layout is found. A wrong root type with
      // frame_layout missing reports the missing id; otherwise this throws ClassCastException.
      SlideWrapperView slideWrapper = (SlideWrapperView) rootView;

      id = R.id.common_input;
      View commonInput = ViewBindings.findChildViewById(rootView, id);
      if (commonInput == null) {
        break missingId;
      }
      // The include root is found by its include id and passed to the included layout's binding
      // class. Only the nested binding is kept, not the raw view.
      LayoutCommonInputBinding binding_commonInput = LayoutCommonInputBinding.bind(commonInput);

      id = R.id.message_input;
      View messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }
      ChatRoomMessageInputLayoutBinding binding_messageInput = ChatRoomMessageInputLayoutBinding.bind(messageInput);

      id = R.id.first_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.match_success_detail;
      // Explicit casts like this require the XML element with this id to be that class or a
      // subclass, or a ClassCastException is thrown.
      MatchSuccessDetailView matchSuccessDetail = (MatchSuccessDetailView) ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessDetail == null) {
        break missingId;
      }

      id = R.id.recycler_view_3;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.first_text_5;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_4;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text_5;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text_2;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.gift_display_2;
      GiftDisplayView giftDisplay = (GiftDisplayView) ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.divider_view_3;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // An include root must be found like any other child. If it is absent, the block breaks with
      // this include id before the nested binding is attempted.
      id = R.id.enter_background_layout;
      View enterBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterBackgroundLayout == null) {
        break missingId;
      }
      FragDiscoverMatchEnterBackgroundBinding binding_enterBackgroundLayout = FragDiscoverMatchEnterBackgroundBinding.bind(enterBackgroundLayout);

      id = R.id.second_stub;
      ViewStub secondStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (secondStub == null) {
        break missingId;
      }

      id = R.id.banner_container;
      // From here on, lookups have no explicit cast. The generic findChildViewById takes its type
      // from the variable, so a view of the wrong type still throws ClassCastException at this
      // assignment.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      LayoutMatchBottomBarBinding binding_bottomBar = LayoutMatchBottomBarBinding.bind(bottomBar);

      id = R.id.bottom_hide_view;
      View bottomHideView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHideView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftDisplayView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.guide_stub;
      // guide_stub is the third ViewStub. Like stub and second_stub, it must still be under the
      // root at bind time, or this lookup breaks out.
      ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      id = R.id.input_mask;
      View inputMask = ViewBindings.findChildViewById(rootView, id);
      if (inputMask == null) {
        break missingId;
      }

      id = R.id.match_detail_view;
      MatchSuccessDetailView matchDetailView = ViewBindings.findChildViewById(rootView, id);
      if (matchDetailView == null) {
        break missingId;
      }

      id = R.id.match_notification;
      View matchNotification = ViewBindings.findChildViewById(rootView, id);
      if (matchNotification == null) {
        break missingId;
      }
      LayoutMatchNotificationBinding binding_matchNotification = LayoutMatchNotificationBinding.bind(matchNotification);

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.slide_guide;
      View slideGuide = ViewBindings.findChildViewById(rootView, id);
      if (slideGuide == null) {
        break missingId;
      }

      id = R.id.time_limit_bar;
      View timeLimitBar = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitBar == null) {
        break missingId;
      }

      id = R.id.time_limit_charge;
      View timeLimitCharge = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitCharge == null) {
        break missingId;
      }

      id = R.id.tv_pc_tip;
      TextView tvPcTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPcTip == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_marquee;
      TextView tvTimeLimitMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitMarquee == null) {
        break missingId;
      }

      // slideWrapper fills both the rootView and the slideWrapper parameters, which is why the two
      // fields are the same object. Every other argument is matched to the constructor by
      // position.
      return new ViewDiscoverMatchNewUserBinding(slideWrapper, frameLayout, slideWrapper,
          binding_commonInput, binding_messageInput, imageView, firstLayout, relativeLayout,
          secondLayout, matchSuccessDetail, recyclerView, stub, firstText, secondText, thirdText,
          fourthText, giftDisplay, dividerView, binding_enterBackgroundLayout, secondStub, bannerContainer, binding_bottomBar, bottomHideView, giftView, guideStub, inputMask, matchDetailView, binding_matchNotification, rvMessages, slideGuide, timeLimitBar, timeLimitCharge, tvPcTip, tvTimeLimit, tvTimeLimitMarquee);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:id/name string,
    // so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
