/*
 * Binds a LogActivity to its layout: it fills the back image, list view and four text view fields,
 * and sends clicks on six views to the activity's handlers, each of which receives the clicked
 * view. Each clicked view is held here so unbind can remove its listener after clearing the
 * activity's fields. A second unbind call throws.
 */
package com.renmeto.videochat.app.mvp.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  private View backView;

  private View clearView;

  private View detectView;

  private View allView;

  private View matchView;

  private View eventView;

  @UiThread
  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click handler; castView throws if the found view is
    // not an ImageView.
    view = Utils.findRequiredView(source, 2131362733, "field 'mBackImageView' and method 'onBackClicked'");
    target.mBackImageView = Utils.castView(view, 2131362733, "field 'mBackImageView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on to onBackClicked, unlike the edit profile bindings, whose
        // handlers take no argument.
        target.onBackClicked(v);
      }
    });
    // The list view has no click handler, so it is only looked up as a typed field and is not kept
    // for unbind.
    target.mListView = Utils.findRequiredViewAsType(source, 2131363136, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, 2131363836, "field 'mClearTextView' and method 'onClearClicked'");
    target.mClearTextView = Utils.castView(view, 2131363836, "field 'mClearTextView'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363875, "field 'mDetectTextView' and method 'onDetectClicked'");
    target.mDetectTextView = Utils.castView(view, 2131363875, "field 'mDetectTextView'", TextView.class);
    detectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetectClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363797, "field 'mAllTextView' and method 'onAllClicked'");
    target.mAllTextView = Utils.castView(view, 2131363797, "field 'mAllTextView'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363980, "field 'mMatchTextView' and method 'onMatchClicked'");
    target.mMatchTextView = Utils.castView(view, 2131363980, "field 'mMatchTextView'", TextView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchClicked(v);
      }
    });
    // The event view is found only for its click handler; no activity field is set, so unbind
    // clears only the listener held here.
    view = Utils.findRequiredView(source, 2131363906, "method 'onEventClicked'");
    eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mListView = null;
    target.mClearTextView = null;
    target.mDetectTextView = null;
    target.mAllTextView = null;
    target.mMatchTextView = null;

    // Every kept view loses its click listener, so none of them still calls into the activity
    // after unbind.
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    detectView.setOnClickListener(null);
    detectView = null;
    allView.setOnClickListener(null);
    allView = null;
    matchView.setOnClickListener(null);
    matchView = null;
    eventView.setOnClickListener(null);
    eventView = null;
  }
}
