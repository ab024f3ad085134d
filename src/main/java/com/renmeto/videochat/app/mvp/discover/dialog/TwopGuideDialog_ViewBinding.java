/*
 * Binds the guide dialog's one required view to onGuideClick through a debouncing click listener,
 * and unbind removes that listener, throwing if the bindings were already cleared.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class TwopGuideDialog_ViewBinding implements Unbinder {
  private TwopGuideDialog target;

  private View guideView;

  public TwopGuideDialog_ViewBinding(final TwopGuideDialog target, View source) {
    this.target = target;

    View view;
    // A layout without ll_dialog_guide fails here.
    view = Utils.findRequiredView(source, R.id.ll_dialog_guide, "method 'onGuideClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuideClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    guideView.setOnClickListener(null);
    guideView = null;
  }
}
