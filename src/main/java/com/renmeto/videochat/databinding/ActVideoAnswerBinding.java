/*
 * Wraps the act_video_answer layout, exposing its RelativeLayout root, two cards, a stop-watch
 * view and two included sub-layouts held as their own bindings. bind checks each child in a fixed
 * order and delegates each included layout to its binding's bind, so a missing view inside one of
 * them is reported with that layout's ID. The content layout needs no lookup because it is the
 * root object itself.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.StopWatchView;
import com.google.android.material.card.MaterialCardView;

public final class ActVideoAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  /**
   * Holds a binding, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutRoomBaseElementBinding roomBaseElement;

  @NonNull
  public final LayoutVideoAnswerConnectBinding connectLayout;

  /**
   * Refers to the same object as rootView, so getRoot() and contentLayout return one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final StopWatchView stopWatchView;

  /**
   * Private, so every instance comes from bind with all fields checked to be non-null.
   */
  private ActVideoAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull LayoutRoomBaseElementBinding roomBaseElement,
      @NonNull LayoutVideoAnswerConnectBinding connectLayout,
      @NonNull RelativeLayout contentLayout, @NonNull StopWatchView stopWatchView) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.roomBaseElement = roomBaseElement;
    this.connectLayout = connectLayout;
    this.contentLayout = contentLayout;
    this.stopWatchView = stopWatchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout parameters; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.act_video_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the view that was not found and skips the
    // constructor call.
    missingId: {
      id = R.id.first_card;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.room_base_element;
      View roomBaseElement = ViewBindings.findChildViewById(rootView, id);
      if (roomBaseElement == null) {
        break missingId;
      }
      // May throw on its own for a view missing inside the included layout, before the remaining
      // lookups here run.
      LayoutRoomBaseElementBinding binding_roomBaseElement = LayoutRoomBaseElementBinding.bind(roomBaseElement);

      id = R.id.connect_layout;
      View connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }
      LayoutVideoAnswerConnectBinding binding_connectLayout = LayoutVideoAnswerConnectBinding.bind(connectLayout);

      // The root view itself serves as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Because the content layout takes no lookup, id still holds R.id.connect_layout until this
      // line, and this is the last check that can fail.
      id = R.id.stop_watch_view;
      StopWatchView stopWatchView = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; contentLayout has
      // already made the same cast, so any such failure happens there first.
      return new ActVideoAnswerBinding((RelativeLayout) rootView, firstCard, secondCard,
          binding_roomBaseElement, binding_connectLayout, contentLayout, stopWatchView);
    }
    // For example, if stop_watch_view is absent, the message ends in package:id/stop_watch_view,
    // since id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
