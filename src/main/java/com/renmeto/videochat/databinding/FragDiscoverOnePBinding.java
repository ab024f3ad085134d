/*
 * Wraps the frag_discover_one_p layout: inflate inflates it and hands it to bind, which stores the
 * root twice, as root and as pageLayout, and finds two stubs and a VerticalViewPager by id. Any
 * absent id stops bind with an exception that names it, so a returned binding has no null fields.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.VerticalViewPager;

public final class FragDiscoverOnePBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final ViewStub stubFirst;

  @NonNull
  public final ViewStub stubSecond;

  @NonNull
  public final VerticalViewPager viewPager;

  private FragDiscoverOnePBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout pageLayout,
      @NonNull ViewStub stubFirst, @NonNull ViewStub stubSecond,
      @NonNull VerticalViewPager viewPager) {
    this.root = root;
    this.pageLayout = pageLayout;
    this.stubFirst = stubFirst;
    this.stubSecond = stubSecond;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragDiscoverOnePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_discover_one_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverOnePBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the page layout, so no lookup is done and id is not yet assigned; a
      // root that is not a RelativeLayout fails here with ClassCastException before any id is
      // checked.
      RelativeLayout pageLayout = (RelativeLayout) rootView;

      // The resource names page_stub_first and page_stub_second differ from the field names
      // stubFirst and stubSecond, so search by the id names when editing the layout.
      id = R.id.page_stub_first;
      ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
      if (stubFirst == null) {
        break missingId;
      }

      id = R.id.page_stub_second;
      ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
      if (stubSecond == null) {
        break missingId;
      }

      id = R.id.viewPager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // pageLayout and the first argument are the same object, so getRoot and pageLayout return
      // the same view.
      return new FragDiscoverOnePBinding((RelativeLayout) rootView, pageLayout, stubFirst,
          stubSecond, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
