package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

import h.c;

public class MatchProcessView_ViewBinding implements Unbinder {
  private MatchProcessView target;

  @UiThread
  public MatchProcessView_ViewBinding(MatchProcessView target, View source) {
    this.target = target;

    target.sceneRoot = c.d(source, R.id.root, "field 'sceneRoot'", ViewGroup.class);
    target.mBackgroundView = c.c(source, R.id.background, "field 'mBackgroundView'");
    target.llPrice = c.c(source, R.id.llPrice, "field 'llPrice'");
    target.tvOriginalPrice = c.d(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvOffPrice = c.d(source, R.id.tvOffPrice, "field 'tvOffPrice'", TextView.class);
  }

  /**
   * Runs once; a second call throws IllegalStateException. It only nulls fields because no
   * listeners were attached.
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
