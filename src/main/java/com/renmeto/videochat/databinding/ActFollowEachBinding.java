/*
 * Binds the act_follow_each layout, rooted at a LinearLayoutCompat, to six typed children: an
 * AdsBannerView, an image view, a nested LinearLayoutCompat, a TabLayout, a text view and a
 * ViewPager2. inflate creates the tree and hands its root to bind. bind looks up each child by id,
 * then either builds the binding through the private constructor or throws NullPointerException
 * naming the first id that is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.google.android.material.tabs.TabLayout;

public final class ActFollowEachBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsBannerView adsBannerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActFollowEachBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsBannerView adsBannerView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsBannerView = adsBannerView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and the caller must
   * attach the result.
   */
  @NonNull
  public static ActFollowEachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActFollowEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value, which
    // bind needs.
    View root = inflater.inflate(R.layout.act_follow_each, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree passed in must have a LinearLayoutCompat root with all six ids below it.
   */
  @NonNull
  public static ActFollowEachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id is R.id.ad while the field is adsBannerView, so the layout must keep the ad id for
      // this lookup to succeed.
      id = R.id.ad;
      AdsBannerView adsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Typed as AppCompatImageView, so the class inflated for this id must be that class or a
      // subclass, or the assignment throws.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new ActFollowEachBinding((LinearLayoutCompat) rootView, adsBannerView, imageView,
          linearLayout, tabLayout, textView, viewPager);
    }
    // Reports the absent view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
