/*
 * Wraps the frag_discover_main view tree in an object whose final fields hold each required child
 * view, found once by id. Callers either call inflate, which inflates the layout and then passes
 * it to bind, or call bind directly on a view tree they already have. bind looks up twenty-four
 * ids in a fixed order and throws at the first one that is missing, so a built instance never
 * holds a null field. Two of the lookups, no_network_tip and match_stage_one, are stored as their
 * own binding objects rather than as raw views.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;
import com.renmeto.videochat.app.view.RoundRatioLayout;
import com.renmeto.videochat.app.view.StopWatchView;

public final class FragDiscoverMainBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CountdownWidget countdownWidget;

  @NonNull
  public final RoundRatioLayout ratioLayoutFirst;

  @NonNull
  public final RoundRatioLayout ratioLayoutSecond;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final View overlayView;

  /**
   * Holds the binding built over the no_network_tip view rather than the view itself, so that
   * view's own children are reached through this object.
   */
  @NonNull
  public final ViewNoNetworkTipBinding noNetworkTip;

  /**
   * Same pattern as noNetworkTip: a nested binding over the match_stage_one view.
   */
  @NonNull
  public final LayoutDiscoverMatchStageOneBinding matchStageOne;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A ViewStub removes itself from the hierarchy when it inflates, so this field keeps pointing at
   * the stub and not at the layout it turns into; the same holds for stubSecond and stubThird.
   */
  @NonNull
  public final ViewStub stubFirst;

  @NonNull
  public final ViewStub stubSecond;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final StopWatchView stopWatch;

  @NonNull
  public final ViewStub stubThird;

  @NonNull
  public final LinearLayout oneClickPurchaseLayout;

  @NonNull
  public final TextView gemCountText;

  @NonNull
  public final TextView storePriceText;

  @NonNull
  public final View statusBarView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private FragDiscoverMainBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout mainLayout,
      @NonNull CountdownWidget countdownWidget, @NonNull RoundRatioLayout ratioLayoutFirst,
      @NonNull RoundRatioLayout ratioLayoutSecond, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
      @NonNull View overlayView, @NonNull ViewNoNetworkTipBinding noNetworkTip,
      @NonNull LayoutDiscoverMatchStageOneBinding matchStageOne, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView animationView, @NonNull ViewStub stubFirst,
      @NonNull ViewStub stubSecond, @NonNull AppCompatTextView textFirst,
      @NonNull AppCompatTextView textSecond, @NonNull StopWatchView stopWatch,
      @NonNull ViewStub stubThird, @NonNull LinearLayout oneClickPurchaseLayout,
      @NonNull TextView gemCountText, @NonNull TextView storePriceText,
      @NonNull View statusBarView) {
    this.root = root;
    this.mainLayout = mainLayout;
    this.countdownWidget = countdownWidget;
    this.ratioLayoutFirst = ratioLayoutFirst;
    this.ratioLayoutSecond = ratioLayoutSecond;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.overlayView = overlayView;
    this.noNetworkTip = noNetworkTip;
    this.matchStageOne = matchStageOne;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearLayout = linearLayout;
    this.animationView = animationView;
    this.stubFirst = stubFirst;
    this.stubSecond = stubSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.stopWatch = stopWatch;
    this.stubThird = stubThird;
    this.oneClickPurchaseLayout = oneClickPurchaseLayout;
    this.gemCountText = gemCountText;
    this.storePriceText = storePriceText;
    this.statusBarView = statusBarView;
  }

  /**
   * Required by ViewBinding; returns the RelativeLayout passed to bind, typed more narrowly than
   * the interface's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates frag_discover_main and binds it; attachToParent true needs a non-null parent, because
   * attaching goes through parent.addView.
   */
  @NonNull
  public static FragDiscoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without attaching, so the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.frag_discover_main, parent, false);
    // Attaching after inflation means root stays the value handed to bind, whichever way the flag
    // is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child below rootView and builds the binding; rootView must be a
   * RelativeLayout, or the final cast throws ClassCastException even after every lookup has
   * succeeded.
   */
  @NonNull
  public static FragDiscoverMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skips the return and lands on the throw below,
    // with id still set to the id that failed. For example, if countdown_widget is absent, id is
    // R.id.countdown_widget at the break, none of the later ids are tried, and the message names
    // that entry.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, because
      // only the first one in this sequence is named.
      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.countdown_widget;
      CountdownWidget countdownWidget = ViewBindings.findChildViewById(rootView, id);
      if (countdownWidget == null) {
        break missingId;
      }

      id = R.id.ratio_layout_first;
      RoundRatioLayout ratioLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayoutFirst == null) {
        break missingId;
      }

      id = R.id.ratio_layout_second;
      RoundRatioLayout ratioLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayoutSecond == null) {
        break missingId;
      }

      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.no_network_tip;
      View noNetworkTip = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTip == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives a real view; any
      // failure inside it comes from that class, not from the id check here.
      ViewNoNetworkTipBinding binding_noNetworkTip = ViewNoNetworkTipBinding.bind(noNetworkTip);

      id = R.id.match_stage_one;
      View matchStageOne = ViewBindings.findChildViewById(rootView, id);
      if (matchStageOne == null) {
        break missingId;
      }
      // Same two steps as for no_network_tip: check the raw view, then wrap it in its nested
      // binding before going on.
      LayoutDiscoverMatchStageOneBinding binding_matchStageOne = LayoutDiscoverMatchStageOneBinding.bind(matchStageOne);

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.stub_first;
      ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
      if (stubFirst == null) {
        break missingId;
      }

      id = R.id.stub_second;
      ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
      if (stubSecond == null) {
        break missingId;
      }

      id = R.id.text_first;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.stop_watch;
      StopWatchView stopWatch = ViewBindings.findChildViewById(rootView, id);
      if (stopWatch == null) {
        break missingId;
      }

      id = R.id.stub_third;
      ViewStub stubThird = ViewBindings.findChildViewById(rootView, id);
      if (stubThird == null) {
        break missingId;
      }

      id = R.id.one_click_purchase_layout;
      LinearLayout oneClickPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneClickPurchaseLayout == null) {
        break missingId;
      }

      id = R.id.gem_count_text;
      TextView gemCountText = ViewBindings.findChildViewById(rootView, id);
      if (gemCountText == null) {
        break missingId;
      }

      id = R.id.store_price_text;
      TextView storePriceText = ViewBindings.findChildViewById(rootView, id);
      if (storePriceText == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the arguments follow the
      // constructor's parameter order, which matches the field order.
      return new FragDiscoverMainBinding((RelativeLayout) rootView, mainLayout, countdownWidget,
          ratioLayoutFirst, ratioLayoutSecond, frameFirst, frameSecond, frameThird, overlayView,
          binding_noNetworkTip, binding_matchStageOne, imageFirst, imageSecond, linearLayout,
          animationView, stubFirst, stubSecond, textFirst, textSecond, stopWatch, stubThird,
          oneClickPurchaseLayout, gemCountText, storePriceText, statusBarView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable; if the id is unknown to these resources, it throws Resources.NotFoundException
    // itself.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a required view, and the caller gets no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
