/*
 * Binds a NotificationCenterActivity to its layout. The constructor finds the list, the
 * empty-state view, the container, the back and contact views and the loading indicator, assigns
 * them to the activity, and routes taps on the back and contact views to their handlers. unbind
 * clears all of these. Construction throws if any required view is absent or of another class.
 */
package com.renmeto.videochat.app.mvp.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renmeto.videochat.app.widget.circleloadingview.LoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationCenterActivity_ViewBinding implements Unbinder {
  private NotificationCenterActivity target;

  /**
   * Kept so unbind can detach the back and contact listeners after the activity's fields are
   * nulled.
   */
  private View backView;

  private View contactView;

  @UiThread
  public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363501, "field 'mRecyclerView'", RecyclerView.class);
    // Left as a plain View with no type check, unlike the typed lookups around it.
    target.mNoContentView = Utils.findRequiredView(source, 2131363044, "field 'mNoContentView'");
    target.llContainer = Utils.findRequiredViewAsType(source, 2131363005, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362730, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, 2131362730, "field 'ivBack'", ImageView.class);
    backView = view;
    // Taps are debounced, so onBackClicked runs once for a burst of quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363858, "field 'tvContact' and method 'onContactUsClicked'");
    target.tvContact = Utils.castView(view, 2131363858, "field 'tvContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactUsClicked();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, 2131363454, "field 'pbLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.mNoContentView = null;
    target.llContainer = null;
    target.ivBack = null;
    target.tvContact = null;
    target.pbLoading = null;

    // Detaching the listeners drops the reference to the activity that they captured.
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
