/*
 * Binds a DiscoverFragment to its view tree. The constructor finds the video page view, the two
 * ban views, the swipe widget, the first-recharge float and the no-free hint group, and stores
 * them in the fragment. It also sends taps on the swipe widget and on the recharge float to
 * homeSwipeWidgetClick and showFirstRechargeDialog. unbind nulls those fields and detaches both
 * listeners, and it throws if the binding was already cleared.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.renmeto.videochat.app.mvp.rvc.dialog.ban.MatchBanView;
import com.renmeto.videochat.app.mvp.rvc.dialog.ban.OldBanView;
import com.renmeto.videochat.app.mvp.rvc.widget.HomeSwipeWidget2;
import com.renmeto.videochat.app.widget.mainpage.FloatFirstRechargeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Both views that carry listeners are held here, so unbind can still reach them after the
   * fragment's fields are cleared.
   */
  private View homeSwipeView;

  private View firstRechargeView;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mVideoPageView = Utils.findRequiredView(source, 2131363147, "field 'mVideoPageView'");
    target.matchBanView = Utils.findRequiredViewAsType(source, 2131363152, "field 'matchBanView'", MatchBanView.class);
    target.oldBanView = Utils.findRequiredViewAsType(source, 2131363436, "field 'oldBanView'", OldBanView.class);
    view = Utils.findRequiredView(source, 2131362628, "field 'mHomeSwipeWidget2' and method 'homeSwipeWidgetClick'");
    // castView checks that the found view is a HomeSwipeWidget2 and throws, naming the field, if
    // it is not.
    target.mHomeSwipeWidget2 = Utils.castView(view, 2131362628, "field 'mHomeSwipeWidget2'", HomeSwipeWidget2.class);
    homeSwipeView = view;
    // Debounced, so a quick double tap on the widget triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.homeSwipeWidgetClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362591, "field 'float_first_recharge' and method 'showFirstRechargeDialog'");
    target.float_first_recharge = Utils.castView(view, 2131362591, "field 'float_first_recharge'", FloatFirstRechargeView.class);
    firstRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFirstRechargeDialog();
      }
    });
    target.clNoFreeHint = Utils.findRequiredViewAsType(source, 2131362357, "field 'clNoFreeHint'", ConstraintLayout.class);
    target.tvNoFreeHint = Utils.findRequiredViewAsType(source, 2131364005, "field 'tvNoFreeHint'", TextView.class);
    // The close view is typed as an ImageView and gets no listener here.
    target.tvNoFreeHintClose = Utils.findRequiredViewAsType(source, 2131362837, "field 'tvNoFreeHintClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail at the check above.
    this.target = null;

    target.mVideoPageView = null;
    target.matchBanView = null;
    target.oldBanView = null;
    target.mHomeSwipeWidget2 = null;
    target.float_first_recharge = null;
    target.clNoFreeHint = null;
    target.tvNoFreeHint = null;
    target.tvNoFreeHintClose = null;

    // Removing the listeners frees the fragment reference they captured.
    homeSwipeView.setOnClickListener(null);
    homeSwipeView = null;
    firstRechargeView.setOnClickListener(null);
    firstRechargeView = null;
  }
}
