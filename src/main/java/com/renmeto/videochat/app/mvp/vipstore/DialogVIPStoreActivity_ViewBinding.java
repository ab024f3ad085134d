/*
 * Wires the VIP store dialog's layout into DialogVIPStoreActivity. The constructor looks up each
 * required view in the source view and stores it in the activity's fields. It also attaches click
 * handlers to the reclaim row and the close text. unbind reverses this once, clearing the fields
 * and detaching both listeners.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.jude.rollviewpager.RollPagerView;

public class DialogVIPStoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DialogVIPStoreActivity target;

  /**
   * Kept apart from the activity's llReclaim field so unbind can still reach the view to detach
   * its listener after the activity's fields are cleared.
   */
  private View llReclaimView;

  private View tvCloseView;

  @UiThread
  public DialogVIPStoreActivity_ViewBinding(DialogVIPStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the layout or the view is not of the requested class. A layout change therefore fails here
    // rather than later with a null field.
    target.flContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mDesViewpager = Utils.findRequiredViewAsType(source, R.id.des_viewpager, "field 'mDesViewpager'", RollPagerView.class);
    target.mRvMultiProducts = Utils.findRequiredViewAsType(source, R.id.rv_multi_product_list, "field 'mRvMultiProducts'", RecyclerView.class);
    target.ivCountIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_reclaim_count_icon, "field 'ivCountIcon'", ImageView.class);
    target.tvUnReclaimCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_reclaim_count, "field 'tvUnReclaimCount'", TextView.class);
    // The view is fetched once as a plain View so the same instance can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_reclaim, "field 'llReclaim' and method 'onReclaimClicked'");
    target.llReclaim = Utils.castView(view, R.id.ll_reclaim, "field 'llReclaim'", LinearLayout.class);
    llReclaimView = view;
    // The debouncing listener ignores clicks that follow too closely after one already delivered,
    // so a rapid double tap reaches onReclaimClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReclaimClicked();
      }
    });
    target.llVipContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_container, "field 'llVipContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClose'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClose();
      }
    });
    target.mVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mVipTitle'", TextView.class);
    target.mVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'mVipDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogVIPStoreActivity target = this.target;
    // A second unbind fails here because the first call nulled target; the local copy lets the
    // fields be cleared after this.target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mTitleView = null;
    target.mDesViewpager = null;
    target.mRvMultiProducts = null;
    target.ivCountIcon = null;
    target.tvUnReclaimCount = null;
    target.llReclaim = null;
    target.llVipContainer = null;
    target.tvClose = null;
    target.mVipTitle = null;
    target.mVipDes = null;

    // Removing the listeners stops these views from holding the anonymous listener objects, which
    // reference the activity.
    llReclaimView.setOnClickListener(null);
    llReclaimView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
