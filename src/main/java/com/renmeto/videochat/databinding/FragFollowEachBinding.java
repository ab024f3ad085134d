/*
 * Binds the frag_follow_each layout, a FrameLayout root holding seven required views found by id.
 * Two of them are SmartRefreshLayout fields taken from separate ids, refreshLayout and srl_follow.
 * The one-argument inflate fills in a null parent and no attaching, and the three-argument form
 * inflates and calls bind. bind checks every id in a fixed order and throws at the first one
 * missing, so callers get either a full binding or an exception.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;

public final class FragFollowEachBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Separate from refreshLayout: this field comes from the srl_follow id while refreshLayout comes
   * from the refreshLayout id, so the two may be different views in the layout.
   */
  @NonNull
  public final SmartRefreshLayout srlFollow;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as plain View, so the caller must cast it to reach any methods of its actual layout
   * type.
   */
  @NonNull
  public final View llcEmptyView;

  private FragFollowEachBinding(@NonNull FrameLayout root,
      @NonNull LinearLayoutCompat containerLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView emptyText,
      @NonNull SmartRefreshLayout srlFollow,
      @NonNull TextView tvMessage,
      @NonNull View llcEmptyView) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
      this.srlFollow = srlFollow;
      this.tvMessage = tvMessage;
      this.llcEmptyView = llcEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the result is unattached, and, as LayoutInflater does with
   * a null root, the root's own layout attributes are not turned into layout params.
   */
  @NonNull
  public static FragFollowEachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFollowEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout's
    // own root; the later addView does the attaching.
    View root = inflater.inflate(R.layout.frag_follow_each, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFollowEachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id set to that lookup, so the throw names it. For
    // instance, a layout lacking tv_message leaves id equal to R.id.tv_message, and llc_empty_view
    // is never looked up.
    missingId: {
      id = R.id.containerLayout;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.srl_follow;
      SmartRefreshLayout srlFollow = ViewBindings.findChildViewById(rootView, id);
      if (srlFollow == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.llc_empty_view;
      View llcEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llcEmptyView == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; the arguments follow the constructor's parameter order.
      return new FragFollowEachBinding((FrameLayout) rootView, containerLayout, recyclerView,
          refreshLayout, emptyText, srlFollow, tvMessage, llcEmptyView);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
