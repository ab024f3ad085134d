package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout layout_act_store_free_coins_entrance. bind fails on the first view
 * it cannot find.
 */
public final class LayoutActStoreFreeCoinsEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView entranceButton;

  private LayoutActStoreFreeCoinsEntranceBinding(@NonNull View rootView, @NonNull TextView
      entranceButton) {
    this.rootView = rootView;
    this.entranceButton = entranceButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActStoreFreeCoinsEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActStoreFreeCoinsEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_act_store_free_coins_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActStoreFreeCoinsEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entrance_button;
      TextView entranceButton = ViewBindings.findChildViewById(rootView, id);
      if (entranceButton == null) {
        break missingId;
      }

      return new LayoutActStoreFreeCoinsEntranceBinding((View) rootView, entranceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
