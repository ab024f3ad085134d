/*
 * Binds MatchProcessView's five annotated views. The constructor looks each one up by id in the
 * source view and assigns it to the target, failing when a required view is missing; unbind sets
 * them back to null.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

import butterknife.internal.Utils;

public class MatchProcessView_ViewBinding implements Unbinder {
  private MatchProcessView target;

  @UiThread
  public MatchProcessView_ViewBinding(MatchProcessView target, View source) {
    this.target = target;

    target.sceneRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'sceneRoot'", ViewGroup.class);
    target.mBackgroundView = Utils.findRequiredView(source, R.id.background, "field 'mBackgroundView'");
    target.llPrice = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvOffPrice = Utils.findRequiredViewAsType(source, R.id.tvOffPrice, "field 'tvOffPrice'", TextView.class);
  }

  /**
   * Only the first call succeeds; once target is cleared, a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchProcessView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sceneRoot = null;
    target.mBackgroundView = null;
    target.llPrice = null;
    target.tvOriginalPrice = null;
    target.tvOffPrice = null;
  }
}
