/*
 * Binds TabView's left and right tab parts, each with an icon, a label, a frame and a dot view,
 * plus the wrapper view, into the view's fields. unbind clears those fields once. No listeners are
 * attached, so unbind has only fields to clear.
 */
package com.renmeto.videochat.app.widget.swipecard.swipe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_tab_list_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_tab_list_left, "field 'mTvLeft'", TextView.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'mButtonLeft'", FrameLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_tab_list_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_list_right, "field 'mTvRight'", TextView.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'mButtonRight'", FrameLayout.class);
    // The dots and the wrapper are fetched untyped, so any View class at these ids is accepted;
    // only a missing id makes the lookup throw IllegalStateException.
    target.mDotLeft = Utils.findRequiredView(source, R.id.dot_left, "field 'mDotLeft'");
    target.mDotRight = Utils.findRequiredView(source, R.id.dot_right, "field 'mDotRight'");
    target.mTabWrapper = Utils.findRequiredView(source, R.id.rl_tab_wrapper, "field 'mTabWrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // Throws on a second call; clearing this.target before the fields is what makes this check
    // work on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mButtonLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mButtonRight = null;
    target.mDotLeft = null;
    target.mDotRight = null;
    target.mTabWrapper = null;
  }
}
