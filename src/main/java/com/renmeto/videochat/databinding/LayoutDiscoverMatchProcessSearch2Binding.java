package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.rvc.view.MatchAvatarsSvgaView;

/**
 * Holds typed references to the views of layout layout_discover_match_process_search2. bind fails on the first view
 * it cannot find.
 */
public final class LayoutDiscoverMatchProcessSearch2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MatchAvatarsSvgaView svgaAvatars;

  private LayoutDiscoverMatchProcessSearch2Binding(@NonNull View rootView,
      @NonNull MatchAvatarsSvgaView svgaAvatars) {
    this.rootView = rootView;
    this.svgaAvatars = svgaAvatars;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverMatchProcessSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverMatchProcessSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_match_process_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverMatchProcessSearch2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svga_avatars;
      MatchAvatarsSvgaView svgaAvatars = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatars == null) {
        break missingId;
      }

      return new LayoutDiscoverMatchProcessSearch2Binding((View) rootView, svgaAvatars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
