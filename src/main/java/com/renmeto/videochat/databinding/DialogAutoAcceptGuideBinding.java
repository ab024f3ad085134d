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
 * Holds typed references to the views of layout dialog_auto_accept_guide. bind fails on the first view
 * it cannot find.
 */
public final class DialogAutoAcceptGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View clRoot;

  @NonNull
  public final View btnAccept;

  @NonNull
  public final View btnKeep;

  @NonNull
  public final TextView tvContent;

  private DialogAutoAcceptGuideBinding(@NonNull View rootView, @NonNull View clRoot,
      @NonNull View btnAccept, @NonNull View btnKeep, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.btnAccept = btnAccept;
    this.btnKeep = btnKeep;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoAcceptGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoAcceptGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auto_accept_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoAcceptGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_root;
      View clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      View btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_keep;
      View btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogAutoAcceptGuideBinding((View) rootView, clRoot, btnAccept, btnKeep,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
