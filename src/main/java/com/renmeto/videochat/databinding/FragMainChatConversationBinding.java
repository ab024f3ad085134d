/*
 * Binds the frag_main_chat_conversation layout, whose root is a CoordinatorLayout, to eight
 * required child views found by id, including an AppBarLayout, a LoadingView and two
 * RecyclerViews. inflate inflates the layout unattached, optionally adds it to the parent and then
 * calls bind. bind tries the ids in order and throws at the first one it cannot find, so a
 * constructed binding always has every field set.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.circleloadingview.LoadingView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragMainChatConversationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * One of two RecyclerView fields: this one comes from conversation_list and recyclerView below
   * comes from recycler_view, so check which id a change targets.
   */
  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Declared as plain View, so whatever type the layout uses for empty_view, only View methods are
   * available without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragMainChatConversationBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout headerLayout, @NonNull LoadingView loadingView,
      @NonNull RecyclerView conversationList,
      @NonNull FrameLayout bannerContainer,
      @NonNull View emptyView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.conversationList = conversationList;
      this.bannerContainer = bannerContainer;
      this.emptyView = emptyView;
      this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragMainChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the CoordinatorLayout itself and
    // not the parent; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_main_chat_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainChatConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every missing view leaves this block through a break, with id pointing at it. Example: if
    // banner_container is absent, the first five lookups succeed, id is R.id.banner_container at
    // the break, empty_view and recycler_view are not tried, and the message names
    // banner_container.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only once all eight lookups have found views; the root must be a CoordinatorLayout
      // for this cast.
      return new FragMainChatConversationBinding((CoordinatorLayout) rootView, appBar,
          contentFrame, headerLayout, loadingView, conversationList, bannerContainer, emptyView, recyclerView);
    }
    // The id is resolved to its resource name just before throwing, so this call runs only on
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
