/*
 * Connects a StoreActivity to the views of its inflated layout. The constructor looks up each view
 * by resource id, checks its class and stores it in a field of the activity. It also attaches
 * debounced click handlers to the empty-state view and the close icon. unbind reverses this by
 * clearing the activity's view fields and detaching both handlers, so it must come after the
 * constructor and may run only once per binding.
 */
package com.renmeto.videochat.app.mvp.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; the first unbind sets it to null, and that is how
   * a second call is detected.
   */
  private StoreActivity target;

  /**
   * Kept because ll_empty receives a click handler here, and unbind needs the same view object to
   * remove it.
   */
  private View emptyView;

  /**
   * The close icon has no field on the activity, so this is the only reference through which its
   * click handler can later be removed.
   */
  private View closeView;

  /**
   * Each lookup throws IllegalStateException, quoting the description string, if source has no
   * view with that id; the typed lookups also throw if the view is of another class. A layout
   * missing any of these views therefore fails here rather than later with a NullPointerException.
   */
  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    // Reused for the views that also get listeners, so each one can be stored both on the activity
    // and in this binding.
    View view;
    target.tv_myCoins = Utils.findRequiredViewAsType(source, R.id.tv_myCoins, "field 'tv_myCoins'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_one_time_offer = Utils.findRequiredViewAsType(source, R.id.tv_one_time_offer, "field 'tv_one_time_offer'", TextView.class);
    target.cl_first_recharge = Utils.findRequiredViewAsType(source, R.id.cl_first_recharge, "field 'cl_first_recharge'", ConstraintLayout.class);
    target.tv_first_recharge_off = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_off, "field 'tv_first_recharge_off'", TextView.class);
    target.ll_first_recharge_price = Utils.findRequiredViewAsType(source, R.id.ll_first_recharge_price, "field 'll_first_recharge_price'", LinearLayout.class);
    target.tv_first_recharge_clock = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_clock, "field 'tv_first_recharge_clock'", TextView.class);
    target.tv_one_time_coins = Utils.findRequiredViewAsType(source, R.id.tv_one_time_coins, "field 'tv_one_time_coins'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_delete_price = Utils.findRequiredViewAsType(source, R.id.tv_delete_price, "field 'tv_delete_price'", TextView.class);
    // Bound as a plain View, so no class check is made for this id.
    target.clVipProductRoot = Utils.findRequiredView(source, R.id.cl_vip_product_root, "field 'clVipProductRoot'");
    target.tv_vip_off = Utils.findRequiredViewAsType(source, R.id.tv_vip_off, "field 'tv_vip_off'", TextView.class);
    target.tv_vip_coins = Utils.findRequiredViewAsType(source, R.id.tv_vip_coins, "field 'tv_vip_coins'", TextView.class);
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.tv_vip_real_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_real_price, "field 'tv_vip_real_price'", TextView.class);
    target.tv_vip_delete_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_delete_price, "field 'tv_vip_delete_price'", TextView.class);
    target.ll_vip_price = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'll_vip_price'", LinearLayout.class);
    target.iv_vip_tag_bg = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag_bg, "field 'iv_vip_tag_bg'", ImageView.class);
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    target.ll_coins = Utils.findRequiredViewAsType(source, R.id.ll_coins, "field 'll_coins'", LinearLayout.class);
    target.tv_pc_fee = Utils.findRequiredViewAsType(source, R.id.tv_pc_fee, "field 'tv_pc_fee'", TextView.class);
    target.ly_retention_tips = Utils.findRequiredViewAsType(source, R.id.ly_retention_tips, "field 'ly_retention_tips'", ConstraintLayout.class);
    target.tv_retention_tips_hint = Utils.findRequiredViewAsType(source, R.id.tv_retention_tips_hint, "field 'tv_retention_tips_hint'", TextView.class);
    target.iv_avatar_1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'iv_avatar_1'", CircleImageView.class);
    target.iv_avatar_2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'iv_avatar_2'", CircleImageView.class);
    target.iv_avatar_3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'iv_avatar_3'", CircleImageView.class);
    target.iv_pc_avatar = Utils.findRequiredViewAsType(source, R.id.iv_pc_avatar, "field 'iv_pc_avatar'", CircleImageView.class);
    target.tv_pc_retention_hint = Utils.findRequiredViewAsType(source, R.id.tv_pc_retention_hint, "field 'tv_pc_retention_hint'", TextView.class);
    target.iv_retention_match_bg = Utils.findRequiredViewAsType(source, R.id.iv_retention_match_bg, "field 'iv_retention_match_bg'", ImageView.class);
    target.ly_date = Utils.findRequiredViewAsType(source, R.id.ly_date, "field 'ly_date'", NestedScrollView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty' and method 'onEmptyClick'");
    target.ll_empty = view;
    emptyView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after an accepted one,
    // so a quick double tap calls onEmptyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This handler captures the constructor's final target parameter, not the field, so
        // clearing the field in unbind does not stop it; only detaching the listener does.
        target.onEmptyClick(view);
      }
    });
    target.mLlAdsEntrance = Utils.findRequiredViewAsType(source, R.id.ll_ads_entrance, "field 'mLlAdsEntrance'", LinearLayout.class);
    // Looked up only to attach onCloseClick; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick(view);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and handlers bound here stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity; a second call finds the field null and throws.
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of these fields by the activity throws NullPointerException,
    // so the activity must not touch them once unbound.
    target.tv_myCoins = null;
    target.mRecyclerView = null;
    target.tv_one_time_offer = null;
    target.cl_first_recharge = null;
    target.tv_first_recharge_off = null;
    target.ll_first_recharge_price = null;
    target.tv_first_recharge_clock = null;
    target.tv_one_time_coins = null;
    target.tv_real_price = null;
    target.tv_delete_price = null;
    target.clVipProductRoot = null;
    target.tv_vip_off = null;
    target.tv_vip_coins = null;
    target.tv_vip_desc = null;
    target.tv_vip_real_price = null;
    target.tv_vip_delete_price = null;
    target.ll_vip_price = null;
    target.iv_vip_tag_bg = null;
    target.tv_coins = null;
    target.ll_coins = null;
    target.tv_pc_fee = null;
    target.ly_retention_tips = null;
    target.tv_retention_tips_hint = null;
    target.iv_avatar_1 = null;
    target.iv_avatar_2 = null;
    target.iv_avatar_3 = null;
    target.iv_pc_avatar = null;
    target.tv_pc_retention_hint = null;
    target.iv_retention_match_bg = null;
    target.ly_date = null;
    target.ll_empty = null;
    target.mLlAdsEntrance = null;

    // Each handler holds the activity through its captured target, so detaching them stops the
    // views from calling into the activity, or keeping it reachable, after unbind.
    emptyView.setOnClickListener(null);
    emptyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
