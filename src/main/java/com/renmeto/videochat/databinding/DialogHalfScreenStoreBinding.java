/*
 * Binds the views of the dialog_half_screen_store layout to typed fields, so callers reach them
 * without their own id lookups. An inflate overload builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each bound descendant by resource id in a fixed order
 * and casts the root itself to ConstraintLayout. The first lookup that comes back null stops the
 * search, and bind then throws with that id's resource name, so an instance exists only when every
 * required view was found. All views sit in final fields and do not change after construction.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftLineIndicatorView;
import com.renmeto.videochat.app.widget.PageRecyclerView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;

/**
 * The class has no setters and no way to rebind, so a fresh view tree needs a fresh call to bind
 * or inflate.
 */
public final class DialogHalfScreenStoreBinding implements ViewBinding {
  /**
   * This is the same reference as nonvalue, because bind passes the cast root for both parameters;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout actionText;

  /**
   * This field is filled from count_widget, which is a different id from the countdown field
   * below, though both are CountdownWidget.
   */
  @NonNull
  public final CountdownWidget countWidget;

  /**
   * This field is filled from gift_indicator, while the indicator field is a second
   * GiftLineIndicatorView filled from the indicator id.
   */
  @NonNull
  public final GiftLineIndicatorView giftIndicator;

  @NonNull
  public final LinearLayout llNoGifts;

  /**
   * This field is not looked up by id: bind stores the root view here, so nonvalue and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout nonvalue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field is filled from the discover_indicator id, not an id matching its own name.
   */
  @NonNull
  public final RelativeLayout rlPage;

  /**
   * This field is filled from rv_gift_list, which is a separate view from pageList, filled from
   * page_list.
   */
  @NonNull
  public final PageRecyclerView rvGiftList;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvDiscountTips;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * This field is filled from the empty_text id.
   */
  @NonNull
  public final AppCompatTextView txtTips;

  /**
   * The field is typed as plain View, so any view class under first_layout passes bind; callers
   * must cast it before any type-specific call.
   */
  @NonNull
  public final View firstLayout;

  @NonNull
  public final CountdownWidget countdown;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View listLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final PageRecyclerView pageList;

  @NonNull
  public final View relativeLayout;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View secondLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final GiftLineIndicatorView indicator;

  /**
   * The constructor is private, so every instance comes from bind and has passed all of its null
   * checks.
   */
  private DialogHalfScreenStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout actionText,
      @NonNull CountdownWidget countWidget, @NonNull GiftLineIndicatorView giftIndicator,
      @NonNull LinearLayout llNoGifts, @NonNull ConstraintLayout nonvalue,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlPage,
      @NonNull PageRecyclerView rvGiftList, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView tvDiscountTips, @NonNull AppCompatTextView txtPrice,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView txtTips,
      @NonNull View firstLayout,
      @NonNull CountdownWidget countdown,
      @NonNull TextView countText,
      @NonNull View listLayout,
      @NonNull TextView priceText,
      @NonNull PageRecyclerView pageList,
      @NonNull View relativeLayout,
      @NonNull View contentLayout,
      @NonNull View secondLayout,
      @NonNull TextView buyText,
      @NonNull GiftLineIndicatorView indicator) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.countWidget = countWidget;
    this.giftIndicator = giftIndicator;
    this.llNoGifts = llNoGifts;
    this.nonvalue = nonvalue;
    this.progressBar = progressBar;
    this.rlPage = rlPage;
    this.rvGiftList = rvGiftList;
    this.textView = textView;
    this.tvDiscountTips = tvDiscountTips;
    this.txtPrice = txtPrice;
    this.userName = userName;
    this.txtTips = txtTips;
      this.firstLayout = firstLayout;
      this.countdown = countdown;
      this.countText = countText;
      this.listLayout = listLayout;
      this.priceText = priceText;
      this.pageList = pageList;
      this.relativeLayout = relativeLayout;
      this.contentLayout = contentLayout;
      this.secondLayout = secondLayout;
      this.buyText = buyText;
      this.indicator = indicator;
  }

  /**
   * The return type narrows View to ConstraintLayout, which holds because bind cast the root
   * before building the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHalfScreenStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHalfScreenStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater still derives layout params from parent
    // while addView below does the attach. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_half_screen_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * bind also works on a tree inflated elsewhere, as long as it holds every looked-up id.
   */
  @NonNull
  public static DialogHalfScreenStoreBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its resource id in id.
    int id;
    // Example: if action_layout is found but action_text_2 is not, id holds R.id.action_text_2 at
    // the break, and the exception names that resource.
    missingId: {
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_text_2;
      ConstraintLayout actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.count_widget;
      CountdownWidget countWidget = ViewBindings.findChildViewById(rootView, id);
      if (countWidget == null) {
        break missingId;
      }

      id = R.id.gift_indicator;
      GiftLineIndicatorView giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }

      id = R.id.ll_no_gifts;
      LinearLayout llNoGifts = ViewBindings.findChildViewById(rootView, id);
      if (llNoGifts == null) {
        break missingId;
      }

      // The cast runs after five lookups but before the rest. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even if a later view is
      // missing.
      ConstraintLayout nonvalue = (ConstraintLayout) rootView;

      id = R.id.progress_bar_2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.discover_indicator;
      RelativeLayout rlPage = ViewBindings.findChildViewById(rootView, id);
      if (rlPage == null) {
        break missingId;
      }

      id = R.id.rv_gift_list;
      PageRecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftList == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      AppCompatTextView tvDiscountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.first_layout;
      View firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownWidget countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.page_list;
      PageRecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      View relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.indicator;
      GiftLineIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // nonvalue is passed twice, once as the root and once as the nonvalue field.
      return new DialogHalfScreenStoreBinding(nonvalue, actionLayout, actionText,
          countWidget, giftIndicator, llNoGifts, nonvalue, progressBar, rlPage, rvGiftList, textView,
          tvDiscountTips, txtPrice, userName, txtTips, firstLayout, countdown, countText, listLayout, priceText, pageList, relativeLayout, contentLayout, secondLayout, buyText, indicator);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "com.renmeto.videochat:id/indicator" when the indicator lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no catch clause but get a
    // crash on a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
