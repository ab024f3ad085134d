/*
 * Wraps the act_store layout, exposing its LinearLayout root, eleven child views and five included
 * sub-layouts, each of which has its own binding. bind looks up each ID in a fixed order; for an
 * included layout it first finds that layout's root view and then delegates to the matching
 * binding's bind, which checks that layout's own children. The first ID not found stops the
 * process with a NullPointerException naming it, and views later in the order are never checked.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class ActStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These five fields hold bindings rather than views, so their children are reached through them,
   * for example emptyLayout.getRoot().
   */
  @NonNull
  public final LayoutActStoreEmptyBinding emptyLayout;

  @NonNull
  public final LayoutActStoreFirstRechargeBinding firstRechargeLayout;

  @NonNull
  public final LayoutActStoreFreeCoinsEntranceBinding freeCoinsEntranceLayout;

  @NonNull
  public final LayoutActStoreHead1Binding head1Layout;

  @NonNull
  public final LayoutActStoreTitleBinding titleLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The stub is present only until it is inflated, since a ViewStub removes itself from the tree
   * at that point; its lookup succeeds here because bind runs on a freshly inflated tree.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private, so every instance comes from bind with all fields checked to be non-null.
   */
  private ActStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActStoreEmptyBinding emptyLayout,
      @NonNull LayoutActStoreFirstRechargeBinding firstRechargeLayout,
      @NonNull LayoutActStoreFreeCoinsEntranceBinding freeCoinsEntranceLayout,
      @NonNull LayoutActStoreHead1Binding head1Layout,
      @NonNull LayoutActStoreTitleBinding titleLayout, @NonNull FrameLayout frameLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.firstRechargeLayout = firstRechargeLayout;
    this.freeCoinsEntranceLayout = freeCoinsEntranceLayout;
    this.head1Layout = head1Layout;
    this.titleLayout = titleLayout;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout parameters; if attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.act_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // call.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This nested bind can throw on its own for a view missing inside the included layout, so
      // the error may name an ID from that layout rather than one from act_store.
      LayoutActStoreEmptyBinding binding_emptyLayout = LayoutActStoreEmptyBinding.bind(emptyLayout);

      id = R.id.first_recharge_layout;
      View firstRechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeLayout == null) {
        break missingId;
      }
      LayoutActStoreFirstRechargeBinding binding_firstRechargeLayout = LayoutActStoreFirstRechargeBinding.bind(firstRechargeLayout);

      id = R.id.free_coins_entrance_layout;
      View freeCoinsEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinsEntranceLayout == null) {
        break missingId;
      }
      LayoutActStoreFreeCoinsEntranceBinding binding_freeCoinsEntranceLayout = LayoutActStoreFreeCoinsEntranceBinding.bind(freeCoinsEntranceLayout);

      id = R.id.head_1_layout;
      View head1Layout = ViewBindings.findChildViewById(rootView, id);
      if (head1Layout == null) {
        break missingId;
      }
      LayoutActStoreHead1Binding binding_head1Layout = LayoutActStoreHead1Binding.bind(head1Layout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutActStoreTitleBinding binding_titleLayout = LayoutActStoreTitleBinding.bind(titleLayout);

      // The resource ID is store_frame_layout, even though the field is called frameLayout.
      id = R.id.store_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, and the arguments
      // must follow the constructor's parameter order, because several share a type and a swap
      // would still compile.
      return new ActStoreBinding((LinearLayout) rootView, binding_emptyLayout,
          binding_firstRechargeLayout, binding_freeCoinsEntranceLayout, binding_head1Layout,
          binding_titleLayout, frameLayout, scrollView, recyclerView, primaryText, secondaryText,
          viewStub);
    }
    // For example, if scroll_view is absent, every lookup before it succeeds, id holds
    // R.id.scroll_view, and the message ends in package:id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
