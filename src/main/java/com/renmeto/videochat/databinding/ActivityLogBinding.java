package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout activity_log. bind fails on the first view
 * it cannot find.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView logList;

  @NonNull
  public final View backButton;

  @NonNull
  public final View detectButton;

  @NonNull
  public final View allButton;

  @NonNull
  public final View matchButton;

  @NonNull
  public final View eventButton;

  @NonNull
  public final View clearButton;

  private ActivityLogBinding(@NonNull View rootView, @NonNull ListView logList,
      @NonNull View backButton, @NonNull View detectButton, @NonNull View allButton,
      @NonNull View matchButton, @NonNull View eventButton, @NonNull View clearButton) {
    this.rootView = rootView;
    this.logList = logList;
    this.backButton = backButton;
    this.detectButton = detectButton;
    this.allButton = allButton;
    this.matchButton = matchButton;
    this.eventButton = eventButton;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.log_list;
      ListView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.detect_button;
      View detectButton = ViewBindings.findChildViewById(rootView, id);
      if (detectButton == null) {
        break missingId;
      }

      id = R.id.all_button;
      View allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.match_button;
      View matchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      id = R.id.event_button;
      View eventButton = ViewBindings.findChildViewById(rootView, id);
      if (eventButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new ActivityLogBinding((View) rootView, logList, backButton, detectButton, allButton,
          matchButton, eventButton, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
