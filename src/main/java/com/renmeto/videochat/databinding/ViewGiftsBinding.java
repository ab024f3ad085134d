/*
 * Binds the view_gifts layout to a caller-supplied parent rather than to a root of its own.
 * inflate adds the layout's children into parent and then binds parent, so getRoot() returns that
 * parent. bind requires a gift line indicator and a ViewPager2 below the given root, and throws a
 * NullPointerException naming the first missing id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftLineIndicatorView;

public final class ViewGiftsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftLineIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 pager;

  private ViewGiftsBinding(@NonNull View rootView, @NonNull GiftLineIndicatorView indicatorView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is the binding root here, so it cannot be null. This fails fast, with a message
    // naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why parent, not the
    // inflate result, is passed to bind.
    inflater.inflate(R.layout.view_gifts, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.indicator_view;
      GiftLineIndicatorView indicatorView = (GiftLineIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ViewGiftsBinding(rootView, indicatorView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
