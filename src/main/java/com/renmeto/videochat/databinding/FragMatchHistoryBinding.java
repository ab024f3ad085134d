/*
 * Binds the frag_match_history layout, a FrameLayout root with four required children: the
 * empty_layout LinearLayout, a RecyclerView, a ProgressBar and the empty_text TextView. The
 * one-argument inflate forwards with no parent, the three-argument form inflates and calls bind,
 * and bind finds each id in turn and throws at the first gap, so no field of a returned binding is
 * null.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class FragMatchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  private FragMatchHistoryBinding(@NonNull FrameLayout root, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView historyList, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyText) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.historyList = historyList;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the view comes back unattached, with no parent to
   * supply layout params.
   */
  @NonNull
  public static FragMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_match_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run empty_layout, history_list, progress_bar, empty_text; the break on the first
    // null leaves id on that entry, so a layout missing both progress_bar and empty_text reports
    // only progress_bar.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the constructor then just stores the five references.
      return new FragMatchHistoryBinding((FrameLayout) rootView, emptyLayout, historyList,
          progressBar, emptyText);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
