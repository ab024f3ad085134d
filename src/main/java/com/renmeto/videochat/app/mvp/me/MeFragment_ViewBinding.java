/*
 * Binds a MeFragment's view fields to views found by id in an inflated layout, and routes clicks
 * on eight of those views to the fragment's handler methods. The constructor does all lookups at
 * once, so any missing or wrongly typed view fails binding before the fragment uses it. Each
 * clickable view is kept in its own private field, because unbind must detach its listener, and
 * some clickable views have no field on the fragment. unbind clears the fragment's fields and
 * those listeners, and it may run only once per binding.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and cleared by unbind; a null value is how unbind detects a
   * second call.
   */
  private MeFragment target;

  /**
   * Each of these eight fields keeps one view that has a click listener, so unbind can remove it;
   * these are separate from the fragment's fields because the edit, gems, settings, daily-rewards,
   * preview and dashboard-entrance views are never stored on the fragment.
   */
  private View viewIvMePoints;

  private View viewRlVipStoreEntrance;

  private View viewBtnMeEdit;

  private View viewIvMeGems;

  private View viewIvMeTopSetting;

  private View viewIvDailyRewards;

  private View viewTvPreviewProfile;

  private View viewRlPcGirlDashboardEntrance;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'mNameView'", TextView.class);
    target.mImageviewMeGenderIcon = Utils.findRequiredViewAsType(source, R.id.imageview_me_gender_icon, "field 'mImageviewMeGenderIcon'", ImageView.class);
    // The points icon is both a field and a click target, so it is found once, cast into the
    // field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_me_points, "field 'mPointerIcon' and method 'onPointsClicked'");
    target.mPointerIcon = Utils.castView(view, R.id.iv_me_points, "field 'mPointerIcon'", ImageView.class);
    viewIvMePoints = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // doClick runs at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointsClicked();
      }
    });
    target.mLlAboveContent = Utils.findRequiredViewAsType(source, R.id.ll_above_content, "field 'mLlAboveContent'", LinearLayout.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mTvGems'", TextView.class);
    target.mLlGems = Utils.findRequiredViewAsType(source, R.id.ll_gems, "field 'mLlGems'", LinearLayout.class);
    // mTvSettings and mLlSettings are filled from the daily-rewards ids, so code that updates
    // these two fields changes the daily-rewards views.
    target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.tv_daily_rewards, "field 'mTvSettings'", TextView.class);
    target.mLlSettings = Utils.findRequiredViewAsType(source, R.id.ll_daily_rewards, "field 'mLlSettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_store_entrance, "field 'mVipEntranceView' and method 'onVipEntranceClicked'");
    target.mVipEntranceView = Utils.castView(view, R.id.rl_vip_store_entrance, "field 'mVipEntranceView'", RelativeLayout.class);
    viewRlVipStoreEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipEntranceClicked();
      }
    });
    target.mVipEntranceText = Utils.findRequiredViewAsType(source, R.id.tv_vip_store_entrance, "field 'mVipEntranceText'", TextView.class);
    // These fields are bound with findRequiredView and no cast, so the fragment holds them only as
    // View.
    target.mVIPRedDot = Utils.findRequiredView(source, R.id.red_dot_vip, "field 'mVIPRedDot'");
    target.mLgbtqIcon = Utils.findRequiredView(source, R.id.iv_me_lgbtq, "field 'mLgbtqIcon'");
    target.mDailyTaskRedDot = Utils.findRequiredView(source, R.id.view_daily_task_point, "field 'mDailyTaskRedDot'");
    target.mNormalUserContent = Utils.findRequiredView(source, R.id.ll_normal_user_content, "field 'mNormalUserContent'");
    target.mNormalUserVipContent = Utils.findRequiredView(source, R.id.fl_normal_user_vip, "field 'mNormalUserVipContent'");
    target.mPcGirlDashboardContent = Utils.findRequiredView(source, R.id.rl_pc_girl_dashboard, "field 'mPcGirlDashboardContent'");
    target.mPcGirlCoins = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_coins, "field 'mPcGirlCoins'", TextView.class);
    target.mPcGirlDot = Utils.findRequiredView(source, R.id.red_dot_pc_girl_dashboard, "field 'mPcGirlDot'");
    // The edit button has no fragment field; the quoted text therefore names only the method it
    // triggers.
    view = Utils.findRequiredView(source, R.id.btn_me_edit, "method 'onEditClicked'");
    viewBtnMeEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_gems, "method 'onGemsClicked'");
    viewIvMeGems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGemsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_top_setting, "method 'onSettingsClicked'");
    viewIvMeTopSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_rewards, "method 'onDailyRewardsClicked'");
    viewIvDailyRewards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDailyRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview_profile, "method 'onPreviewClicked'");
    viewTvPreviewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pc_girl_dashboard_entrance, "method 'onPcGirlEntranceClicked'");
    viewRlPcGirlDashboardEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPcGirlEntranceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNameView = null;
    target.mImageviewMeGenderIcon = null;
    target.mPointerIcon = null;
    target.mLlAboveContent = null;
    target.mTvPoint = null;
    target.mLlPoint = null;
    target.mTvGems = null;
    target.mLlGems = null;
    target.mTvSettings = null;
    target.mLlSettings = null;
    target.mVipEntranceView = null;
    target.mVipEntranceText = null;
    target.mVIPRedDot = null;
    target.mLgbtqIcon = null;
    target.mDailyTaskRedDot = null;
    target.mNormalUserContent = null;
    target.mNormalUserVipContent = null;
    target.mPcGirlDashboardContent = null;
    target.mPcGirlCoins = null;
    // The fragment's view fields are null after this point, so fragment code that runs after
    // unbind must not dereference them.
    target.mPcGirlDot = null;

    // Each anonymous listener captures the fragment, so the listener is removed before the view
    // reference is dropped; otherwise a view that lives on would still reach the fragment through
    // its listener.
    viewIvMePoints.setOnClickListener(null);
    viewIvMePoints = null;
    viewRlVipStoreEntrance.setOnClickListener(null);
    viewRlVipStoreEntrance = null;
    viewBtnMeEdit.setOnClickListener(null);
    viewBtnMeEdit = null;
    viewIvMeGems.setOnClickListener(null);
    viewIvMeGems = null;
    viewIvMeTopSetting.setOnClickListener(null);
    viewIvMeTopSetting = null;
    viewIvDailyRewards.setOnClickListener(null);
    viewIvDailyRewards = null;
    viewTvPreviewProfile.setOnClickListener(null);
    viewTvPreviewProfile = null;
    viewRlPcGirlDashboardEntrance.setOnClickListener(null);
    viewRlPcGirlDashboardEntrance = null;
  }
}
