/*
 * Wraps a LinearLayout root, exposed both as the root and as contentLayout, plus one required
 * message TextView found by id. bind is the only factory, and a missing message view ends in a
 * NullPointerException carrying that view's resource name.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ViewDiscoverDialogVipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  private ViewDiscoverDialogVipTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverDialogVipTipBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout
    LinearLayout contentLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.message_text_7;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // contentLayout is passed twice, so getRoot() and the contentLayout field are the same
      // object. Its cast runs before the lookup, so a non-LinearLayout root throws
      // ClassCastException even if the message view exists.
      return new ViewDiscoverDialogVipTipBinding(contentLayout, contentLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
