/*
 * Binds VIPStoreActivity's layout. The constructor resolves twelve required views into the
 * activity's fields and hooks clicks on the continue-to-buy frame and the leave view to the
 * activity's handlers. The two clicked views are also kept in this binding so unbind can detach
 * their listeners. unbind may run only once; it clears the activity's view fields and the listener
 * references.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.View;
import android.widget.FrameLayout;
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
import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VIPStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value marks the binding as
   * cleared.
   */
  private VIPStoreActivity target;

  private View continueToBuyView;

  /**
   * The only reference to the leave view, since the activity gets no field for it; without it
   * unbind could not remove the listener.
   */
  private View leaveView;

  @UiThread
  public VIPStoreActivity_ViewBinding(VIPStoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException whose message names
    // the quoted field, so layout mismatches surface as soon as the activity binds.
    target.tv_vip_user_coins = Utils.findRequiredViewAsType(source, R.id.tv_vip_user_coins, "field 'tv_vip_user_coins'", TextView.class);
    target.mDesViewpager = Utils.findRequiredViewAsType(source, R.id.des_viewpager, "field 'mDesViewpager'", RollPagerView.class);
    target.rv_multi_product_list = Utils.findRequiredViewAsType(source, R.id.rv_multi_product_list, "field 'rv_multi_product_list'", RecyclerView.class);
    // Looked up as a plain View and then cast, so one lookup serves the field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.fl_continue_to_buy, "field 'fl_continue_to_buy' and method 'onContinueClick'");
    target.fl_continue_to_buy = Utils.castView(view, R.id.fl_continue_to_buy, "field 'fl_continue_to_buy'", FrameLayout.class);
    continueToBuyView = view;
    // Debounced: a tap that arrives too soon after a delivered click is ignored, so one double tap
    // does not run onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContinueClick();
      }
    });
    target.ll_not_vip = Utils.findRequiredViewAsType(source, R.id.ll_not_vip, "field 'll_not_vip'", LinearLayout.class);
    target.ll_vip_container = Utils.findRequiredViewAsType(source, R.id.ll_vip_container, "field 'll_vip_container'", LinearLayout.class);
    target.iv_is_vip_avater = Utils.findRequiredViewAsType(source, R.id.iv_is_vip_avater, "field 'iv_is_vip_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_user_sex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'iv_user_sex'", ImageView.class);
    target.sub_recycler_view = Utils.findRequiredViewAsType(source, R.id.sub_recycler_view, "field 'sub_recycler_view'", RecyclerView.class);
    target.tv_page_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
    target.llMyCoins = Utils.findRequiredViewAsType(source, R.id.ll_my_coins, "field 'llMyCoins'", LinearLayout.class);
    // Only the click handler is bound for this id, which is why the description names a method and
    // no field.
    view = Utils.findRequiredView(source, R.id.leave, "method 'onLeaveClick'");
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLeaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPStoreActivity target = this.target;
    // Guards against unbinding twice; the local copy keeps the activity reachable while its fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vip_user_coins = null;
    target.mDesViewpager = null;
    target.rv_multi_product_list = null;
    target.fl_continue_to_buy = null;
    target.ll_not_vip = null;
    target.ll_vip_container = null;
    target.iv_is_vip_avater = null;
    target.tv_user_name = null;
    target.iv_user_sex = null;
    target.sub_recycler_view = null;
    target.tv_page_title = null;
    target.llMyCoins = null;

    // Detaching the listeners breaks the link from these views back to the activity, which the
    // anonymous listener classes hold.
    continueToBuyView.setOnClickListener(null);
    continueToBuyView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
  }
}
