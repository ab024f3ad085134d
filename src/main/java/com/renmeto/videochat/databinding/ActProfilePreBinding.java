/*
 * Binds the act_profile_pre layout, whose ConstraintLayout root holds a GiftDisplayView and a
 * ViewPager2. inflate passes the inflated root to bind, which looks up both children and either
 * returns a binding or throws an error naming the absent id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;

public final class ActProfilePreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final GiftDisplayView giftDisplay;

  @NonNull
  public final ViewPager2 pager;

  private ActProfilePreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GiftDisplayView giftDisplay, @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.giftDisplay = giftDisplay;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActProfilePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfilePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.act_profile_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProfilePreBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a missing view can be reported.
    int id;
    missingId: {
      // gift_display is checked first, so when both views are absent the error names it rather
      // than pager.
      id = R.id.gift_display;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActProfilePreBinding((ConstraintLayout) rootView, giftDisplay, pager);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
